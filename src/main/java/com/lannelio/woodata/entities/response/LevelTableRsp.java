package com.lannelio.woodata.entities.response;

/** One row of the level table: the level and the diamonds consumed to reach it. */
public class LevelTableRsp {
    public int level;
    public long levelBottom;
}
