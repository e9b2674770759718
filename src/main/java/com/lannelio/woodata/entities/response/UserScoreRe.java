package com.lannelio.woodata.entities.response;

import java.util.List;

/** A user's rating: the mean score and how often each tag was given. */
public class UserScoreRe {
    public float floatScore;
    public List<TagsBean> tags;

    /** One rating tag and the number of ratings that chose it. */
    public static class TagsBean {
        public String name;
        public int num;
    }
}
