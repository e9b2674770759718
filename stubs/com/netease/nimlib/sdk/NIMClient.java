// Stand-in for the IM SDK's NIMClient: hands out the in-process service implementations.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** Takes the app's settings; a login info given here logs in at once, as the SDK's auto login does. */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        NimStore.options = options;
        if (info != null) {
            NimStore.INSTANCE.login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStore.service(clazz));
    }

    public static void updateStrings(NimStrings strings) {
        NimStore.strings = strings;
    }
}
