package session;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import module.SessionCallback;

/**
 * One open chat: the screen hosting it, the peer's account and session type, and the callback
 * (the chat fragment) that sends messages and drives the input panel.
 */
public final class SessionContext {
    public final FragmentActivity activity;
    public final Context context;
    public final String account;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final SessionCallback proxy;

    public SessionContext(FragmentActivity activity, String account, SessionTypeEnum sessionType, SessionCallback proxy) {
        this.activity = activity;
        this.context = activity;
        this.account = account;
        this.sessionId = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
