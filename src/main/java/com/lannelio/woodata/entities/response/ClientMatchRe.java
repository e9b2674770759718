package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

/**
 * The partner a match found: the user's own fields, as CallMatcher turns it into the UserBean it
 * calls.
 */
public class ClientMatchRe extends UserBean {
}
