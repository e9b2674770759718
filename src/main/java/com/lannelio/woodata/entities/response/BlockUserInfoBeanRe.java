package com.lannelio.woodata.entities.response;

/**
 * A user on the block list: avatar and nickname.
 */
public class BlockUserInfoBeanRe {
    public String smallIcon;
    public String nickname;
    public String userStringId;
}
