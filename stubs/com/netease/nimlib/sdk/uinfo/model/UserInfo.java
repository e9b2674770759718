// Stand-in for the IM SDK's UserInfo.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();
}
