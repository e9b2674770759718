// Stand-in for the IM SDK's AppForegroundWatcherCompat: whether the app is in the background,
// read from the platform's importance of this process.
package com.netease.nimlib.app;

import android.app.ActivityManager;

public class AppForegroundWatcherCompat {
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
