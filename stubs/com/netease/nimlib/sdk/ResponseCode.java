// Stand-in for the IM SDK's ResponseCode: the result codes the in-process stand-in reports.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EPASSWORD = 302;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EUNKNOWN = 1000;
    public static final int RES_EXCEPTION = 1001;
    public static final int RES_UNLOGIN = 1002;
}
