package com.lannelio.woodata.entities.response;

/** Whether the account is linked to one third-party sign-in ("facebook", "google"). */
public class BindRe {
    public String name;
    public boolean bind;
}
