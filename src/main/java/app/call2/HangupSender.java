/*
 * Posts a hangup request for a channel, and sends nothing for a null or empty channel name.
 */
package app.call2;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.HangupRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.http.request.HttpHelper;

public final class HangupSender {
    public static void sendHangup(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        HangupRe hangupRe = new HangupRe(channelName);
        // All three callbacks are empty, so success and failure alike are ignored; nothing retries
        // or reports.
        HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/pjdsBkLQoDbuFMQLSaQ7nQ==", hangupRe, Object.class, new HttpResponeListenerImpl<Object>() {

            @Override
            public void onSuccess(String action, Object model) {

            }

            @Override
            public void onStart(String action) {

            }

            @Override
            public void onFailure(String action, int error, Throwable throwable) {

            }
        });
    }
}
