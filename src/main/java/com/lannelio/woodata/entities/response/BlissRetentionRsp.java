package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

/** The retention offer shown on the first back press: its text and the user it suggests. */
public class BlissRetentionRsp {
    public String retentionText;
    public UserBean userDetail;
}
