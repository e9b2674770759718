package com.lannelio.woodata.entities.response;

/**
 * The answer to an icon upload: the address the uploaded picture is served at.
 */
public class ModifyUserIcon {
    public String icon;
}
