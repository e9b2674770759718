/*
 * Holds the shared call state in one static instance: whether a call is active, plus its channel
 * id and session type.
 */
package app.call2;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.spark.chat.R;

import app.util.ToastUtil;

public final class AppStateHolder {
    public boolean calling = false;
    public String channelId;
    public SessionTypeEnum sessionType;

    public boolean isAppInForeground() {
        // a call screen is in front: chat audio stays silent
        return calling;
    }

    /**
     * Returns true and shows the in-call toast only while a call is active, so a caller can refuse
     * a second call.
     */
    public boolean checkBusy() {
        if (!calling) {
            return false;
        }
        ToastUtil.show(R.string.answer_ing, 0);
        return true;
    }


    public static final class AppState {
        public static AppStateHolder instance = new AppStateHolder();
    }
}
