// Stand-in for the IM SDK's NIMClient: hands out the in-process service implementations.
package com.netease.nimlib.sdk;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStore.service(clazz));
    }

    public static void updateStrings(NimStrings strings) {
        NimStore.strings = strings;
    }
}
