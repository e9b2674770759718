/*
 * Error report request with no constructor, so callers fill in every field.
 */
package com.lannelio.woodata.entities.request;

/**
 *上传错误日志
 */
public class ReportErrorReq {
    public int code;
    public String detail;
    public String type;
    public String scene;
}
