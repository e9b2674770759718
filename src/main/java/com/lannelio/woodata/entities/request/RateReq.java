package com.lannelio.woodata.entities.request;

import java.util.List;

/** A rating of a user: its score (1 to 5), a comment and the ids of the chosen tags. */
public class RateReq {
    public String userStringId;
    public int score;
    public String comment;
    public List<Integer> tagIds;

    public RateReq(String userStringId, int score, String comment, List<Integer> tagIds) {
        this.userStringId = userStringId;
        this.score = score;
        this.comment = comment;
        this.tagIds = tagIds;
    }
}
