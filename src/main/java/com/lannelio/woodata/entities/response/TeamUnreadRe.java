package com.lannelio.woodata.entities.response;

/** The latest team notice shown on the message box header, with the unread notice count. */
public class TeamUnreadRe {
    public String title;
    public String content;
    public long createTime;
    public int unReadCount;
}
