/*
 * Supplies settings for the NIM instant-messaging SDK: a cache directory path, and a notifier
 * customization that chooses the text shown in message notifications. getCacheDirectory prefers
 * the canonical external cache path and falls back to a path built from external storage and the
 * application's package name.
 */
package app.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.custom.MessageSummary;

import com.spark.chat.app.WooApplication;

import java.io.IOException;

public final class NimConfig {
    /**
     * 返回外部缓存目录
     * 获取不到时使用外部存储下以包名命名的目录
     */
    public static String getCacheDirectory(Context context) {
        String directory = null;
        try {
            if (context.getExternalCacheDir() != null) {
                // getCanonicalPath resolves the path fully; if it throws IOException, directory
                // stays null and the fallback below is used.
                directory = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // isEmpty is true for both null and "", so this catches a missing cache dir as well as a
        // failed path lookup.
        if (TextUtils.isEmpty(directory)) {
            // Takes the package name from the application context, not from the context argument.
            directory = Environment.getExternalStorageDirectory() + "/" + WooApplication.appContext.getPackageName();
        }
        return directory;
    }

    /**
     * The notification body is the message digest, the ticker is null and the revoke tip is an
     * empty string; in all three methods the String argument is ignored.
     */
    public static final MessageNotifierCustomization notifierCustomization =
            new MessageNotifierCustomization() {
                @Override
                public String makeNotifyContent(String s, IMMessage message) {
                    // Builds the text from the IMMessage alone, so each message type gets whatever
                    // summary MessageSummary produces for it.
                    return MessageSummary.getMessageDigest(message);
                }

                @Override
                public String makeTicker(String s, IMMessage iMMessage) {
                    return null;
                }

                @Override
                public String makeRevokeMsgTip(String s, IMMessage iMMessage) {
                    return "";
                }
            };

}
