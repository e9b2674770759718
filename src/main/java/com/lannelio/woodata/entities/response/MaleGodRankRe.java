package com.lannelio.woodata.entities.response;

/** One row of the male rank: the user and what he has spent. */
public class MaleGodRankRe {
    public String userStringId;
    public String name;
    public long consume;
    public String country;
    public String nationalFlagUrl;
    public String smallImage;
    public LevelData levelData;
}
