package com.lannelio.woodata.entities.response;

/** One row of the goddess rank: the user and the score she is ranked by. */
public class GoddessRankRe {
    public String userStringId;
    public String name;
    public long score;
    public String country;
    public String nationalFlagUrl;
    public String smallImage;
    public LevelData levelData;
}
