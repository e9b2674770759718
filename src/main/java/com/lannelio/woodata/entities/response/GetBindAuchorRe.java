package com.lannelio.woodata.entities.response;

/**
 * Whether the asked account is bound to an anchor, and that anchor's IM account.
 */
public class GetBindAuchorRe {
    public boolean isAnchorBind;
    public String anchorAccid;
}
