package com.lannelio.woodata.entities.response;

/**
 * A user on the block list: avatar and nickname.
 */
public class BlockUserInfoBeanRe {
    public String userStringId;
    public String smallIcon;
    public String nickname;
}
