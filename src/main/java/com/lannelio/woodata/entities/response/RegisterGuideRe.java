package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

/** The register guide popup: its title, text and the users it shows. */
public class RegisterGuideRe {
    public String title;
    public String content;
    public List<UserBean> users;
}
