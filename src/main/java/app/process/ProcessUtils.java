/*
 * Holds helpers for string checks and for finding the current process name. getProcessName tries
 * three sources in order, each only if the earlier ones left the name empty: this process's /proc
 * cmdline file, the activity manager's running-process list matched by pid, and the ActivityThread
 * reached by reflection from the Application held by AppHolder. Each stage catches its own
 * exceptions, so when all three fail the method returns an empty string instead of throwing.
 */
package app.process;

import android.app.ActivityManager;
import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    /**
     * Two nulls or the same reference give true, and a single null gives false. The length check
     * settles mismatches before equals runs; for example, "ab" against "abc" returns false without
     * calling equals.
     */
    public static boolean isSameString(String input, String target) {
        if (input == target) {
            return true;
        }
        if (input == null || target == null || input.length() != target.length()) {
            return false;
        }
        return input.equals(target);
    }

    public static String getProcessName() {
        String processName = "";
        try {
            // The cmdline file separates arguments with NUL characters; trim on the line read
            // below strips trailing NULs, because trim removes every character up to the space
            // character.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            // readLine returns null for an empty file, so trim throws here; the catch then leaves
            // the name empty.
            processName = bufferedReader.readLine().trim();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the name so a partial read never counts as success.
            processName = "";
        }

        if (TextUtils.isEmpty(processName)) {
            // Fall back to the running process list of the activity manager
            try {
                // "activity" is the value of Context.ACTIVITY_SERVICE.
                ActivityManager am = ((ActivityManager) AppHolder.getApplication().getSystemService("activity"));
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
                    if (infos != null && infos.size() != 0) {
                        int pid = android.os.Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo process : infos) {
                            // Only an entry with this process's pid and a non-null name ends the
                            // search; otherwise the name stays empty.
                            if (process.pid == pid && process.processName != null) {
                                processName = process.processName;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(processName)) {
                // Last resort: ask the ActivityThread through reflection
                try {
                    Application app = AppHolder.getApplication();
                    Field loadedApkField = app.getClass().getField("mLoadedApk");
                    loadedApkField.setAccessible(true);
                    Object loadedApk = loadedApkField.get(app);
                    Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
                    activityThreadField.setAccessible(true);
                    Object activityThread = activityThreadField.get(loadedApk);
                    Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
                    // If any reflective lookup or the invoke fails, the exception is printed and
                    // the empty name is returned.
                    processName = (String) getProcessName.invoke(activityThread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    /**
     * Null, empty and whitespace-only strings all count as blank; for example, " \t" returns true
     * and " a" returns false.
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            for (int i = 0; i < str.length(); ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
