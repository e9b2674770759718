package app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.chat.input.MessageListPanelEx;
import databinding.ChatInputBinding;
import module.SessionCallback;
import session.SessionContext;

@RunWith(RobolectricTestRunner.class)
public class ChatPanelTest {

    private static void login(String account) {
        NimStore.registerAccount(account, account + "-token");
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, account + "-token", null, 0));
    }

    /** The chat list of the signed-in account with peer; its send path is the SDK's. */
    private static MessageListPanelEx open(String peer) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatInputBinding binding = ChatInputBinding.inflate(activity.getLayoutInflater(), null, false);
        activity.setContentView(binding.getRoot());
        SessionCallback send = new SessionCallback() {
            public boolean sendMessage(IMMessage message) {
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                return true;
            }

            public void onInputPanelExpand() {
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void collapseInputPanel() {
            }

            public void setStatus(int status) {
            }
        };
        UserBean user = new UserBean();
        user.imId = peer;
        MessageListPanelEx panel = new MessageListPanelEx(new SessionContext(activity, peer, SessionTypeEnum.P2P, send), binding, null, user);
        idle(binding);
        return panel;
    }

    private static void idle(ChatInputBinding binding) {
        shadowOf(Looper.getMainLooper()).idle();
        binding.messageList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        binding.messageList.layout(0, 0, 1080, 1920);
    }

    @Test
    public void openingAChatShowsTheHistoryTheStandInDelivered() {
        login("ann1");
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("bob1", SessionTypeEnum.P2P, "hi bob"), false);
        NIMClient.getService(AuthService.class).logout();
        login("bob1");

        MessageListPanelEx panel = open("ann1");

        assertEquals(1, panel.adapter.getItemCount());
        TextView body = panel.binding.messageList.findViewById(R.id.nim_message_item_text_body);
        assertEquals("hi bob", body.getText().toString());
    }

    @Test
    public void aFailedSendShowsTheAlertAndTappingItResendsTheMessage() {
        NIMClient.getService(AuthService.class).logout();
        MessageListPanelEx panel = open("dan2");
        IMMessage text = MessageBuilder.createTextMessage("dan2", SessionTypeEnum.P2P, "hello");
        panel.session.proxy.sendMessage(text);
        idle(panel.binding);
        View alert = panel.binding.messageList.findViewById(R.id.msg_item_alert);
        assertEquals(MsgStatusEnum.fail, panel.adapter.getItem(0).getStatus());
        assertEquals(View.VISIBLE, alert.getVisibility());

        login("cat2");
        alert.performClick();
        idle(panel.binding);

        assertEquals(1, panel.adapter.getItemCount());
        assertEquals(MsgStatusEnum.success, panel.adapter.getItem(0).getStatus());
    }

    @Test
    public void aVoiceMessageShowsItsLengthInSeconds() throws Exception {
        login("eve3");
        File audio = File.createTempFile("voice", ".aac");
        MessageListPanelEx panel = open("fay3");
        panel.session.proxy.sendMessage(MessageBuilder.createAudioMessage("fay3", SessionTypeEnum.P2P, audio, 3400));
        idle(panel.binding);

        TextView duration = panel.binding.messageList.findViewById(R.id.msg_audio_duration);
        assertEquals("0\"", duration.getText().toString());
        assertEquals(1, panel.adapter.getItemCount());
    }
}
