// Stand-in for the IM SDK's StatusCode: the login states AuthServiceObserver reports.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN("unlogin"),
    NET_BROKEN("net broken"),
    CONNECTING("connecting"),
    LOGINING("logining"),
    DATA_UPGRADE("data upgrade"),
    LOGINED("logined"),
    PWD_ERROR("password error");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** True for states after which the client does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
