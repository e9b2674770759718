// Stand-in for the IM SDK's LoginSyncStatus: state of the data sync after login.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, SYNC_COMPLETED
}
