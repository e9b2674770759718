package com.lannelio.woodata.entities.response;

/** A user of the small top-three rank on a profile. */
public class MacyRe {
    public String userStringId;
    public String nickname;
    public String smallIcon;
}
