// Stand-in for the IM SDK's SDKOptions: the settings the app hands to NIMClient.config.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public class SDKOptions {
    /** Root folder of the SDK's files (the stand-in keeps everything in memory). */
    public String sdkStorageRootPath;

    /** Texts of message notifications. */
    public MessageNotifierCustomization messageNotifierCustomization;
}
