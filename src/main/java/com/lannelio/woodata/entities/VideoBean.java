package com.lannelio.woodata.entities;

import java.io.Serializable;

/** One video of the video feed: its id, urls and the user who posted it. */
public class VideoBean implements Serializable {
    public int videoId;
    public String videoUrl;
    public String coverUrl;
    public UserBean user;
}
