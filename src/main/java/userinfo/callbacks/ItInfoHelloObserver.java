/*
 * After a successful hello, shows a toast and swaps the hello button for the done view. It then
 * builds a peer-to-peer text message addressed to the user's imId and hands it to
 * ChatMessageSender.translateMessage.
 */
package userinfo.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import u7.ChatMessageSender;
import app.util.ToastUtil;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.HelloRe;

public final class ItInfoHelloObserver implements Observer<HelloRe> {
    public final ItInfoActivity activity;

    public ItInfoHelloObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(HelloRe helloRe) {
        ToastUtil.show(R.string.nice_to_meet_you, 0);
        activity.binding.helloButton.setVisibility(View.GONE);
        activity.binding.helloDoneView.setVisibility(View.VISIBLE);

        // The message text is the localized hi string. The user's country goes along with it, and
        // SendMessageCallback ignores the outcome.
        String sayHello = activity.getString(R.string.hi);
        IMMessage message = MessageBuilder.createTextMessage(activity.user.imId, SessionTypeEnum.P2P, sayHello);
        ChatMessageSender.translateMessage(message, activity.user.country, new SendMessageCallback());
    }
}
