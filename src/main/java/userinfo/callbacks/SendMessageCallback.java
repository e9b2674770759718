/*
 * Result callback for a sent IM message. It ignores success, failure codes and exceptions alike,
 * so no send outcome reaches any other code.
 */
package userinfo.callbacks;

import com.netease.nimlib.sdk.RequestCallback;

public final class SendMessageCallback implements RequestCallback<Void> {
    @Override
    public final void onSuccess(Void param) {
        //发送成功，暂无操作
    }

    @Override
    public final void onFailed(int code) {
        //发送失败，暂无操作
    }

    @Override
    public final void onException(Throwable exception) {
        //出现异常，暂无操作
    }
}
