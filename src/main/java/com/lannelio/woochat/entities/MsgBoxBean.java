package com.lannelio.woochat.entities;

import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** A row of the message box: the recent IM contact and the user behind it. */
public class MsgBoxBean {
    public RecentContact recentContact;
    public UserBean userBean;
}
