package com.lannelio.woodata.entities.response;

/**
 * Whether a call may start, and if not, why: not a member, or not enough diamonds.
 */
public class AllowCallRe {
    public boolean allowCall;
    public boolean member;
    public boolean enough;
    // The account that answers the call and its user id; the call goes to these.
    public String anchorAccid;
    public long anchorId;
}
