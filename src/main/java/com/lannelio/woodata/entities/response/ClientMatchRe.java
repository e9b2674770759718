package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

/**
 * The partner a match found.
 */
public class ClientMatchRe {
    public UserBean user;
}
