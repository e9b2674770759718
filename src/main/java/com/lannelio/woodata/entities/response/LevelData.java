package com.lannelio.woodata.entities.response;

import java.io.Serializable;

/**
 * A user's level and its small badge icon.
 */
public class LevelData implements Serializable {
    public int level;
    public String smallIcon;
}
