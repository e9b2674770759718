package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;

/** A say-hi answer for one video of the feed: the video, the backend's reply and the item's position. */
public class SayHiBack {
    public VideoBean videoBean;
    public HelloRe helloRe;
    public int position;

    public SayHiBack(VideoBean videoBean, HelloRe helloRe, int position) {
        this.videoBean = videoBean;
        this.helloRe = helloRe;
        this.position = position;
    }
}
