package app.chat.input;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.views.EmojiClickHandler;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import databinding.ChatInputBinding;
import module.SessionCallback;
import session.SessionContext;

@RunWith(RobolectricTestRunner.class)
public class ChatInputTest {

    private static void login(String account) {
        NimStore.registerAccount(account, account + "-token");
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, account + "-token", null, 0));
    }

    /** The input bar of a chat with peer, sending through the SDK. */
    private static ChatInputController open(String peer) {
        UserBean user = new UserBean();
        user.imId = peer;
        Intent intent = new Intent().putExtra("account", peer).putExtra("userBean", user);
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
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
        SessionContext session = new SessionContext(activity, peer, SessionTypeEnum.P2P, send);
        ChatInputController input = new ChatInputController(session, binding, new ArrayList<BaseAction>(Arrays.asList(new FaceAction())));
        // the bar's VIP state request must be answered before the next test uses the shared guard
        try {
            backend.TestUsers.await(() -> app.lannelio.data.ActionGuard.ActionGuardHolder.instance.state != -1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return input;
    }

    @Test
    public void typedTextIsSentToThePeerAndTheFieldEmpties() {
        login("gus4");
        ChatInputController input = open("hal4");
        input.inputBinding.bar.inputBar.inputEditText.setText("hello hal");
        input.inputBinding.bar.inputBar.sendButton.performClick();
        assertEquals("", input.inputBinding.bar.inputBar.inputEditText.getText().toString());

        NIMClient.getService(AuthService.class).logout();
        login("hal4");
        MessageListPanelEx panel = new MessageListPanelEx(new SessionContext(input.sessionContext.activity, "gus4", SessionTypeEnum.P2P, input.sessionContext.proxy), input.inputBinding, null, new UserBean());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello hal", panel.adapter.getItem(0).getContent());
    }

    @Test
    public void anEmojiTapGoesIntoTheInput() {
        ChatInputController input = open("ivy5");
        EmojiUnicodePickerView picker = input.inputBinding.bar.emojiPicker;
        picker.setListener(input);
        EmojiUnicodePickerView.EmojiItemAdapter emojis = picker.new EmojiItemAdapter(picker.pages.get(0));
        EmojiUnicodePickerView.PageAdapter pages = (EmojiUnicodePickerView.PageAdapter) picker.viewPager.getAdapter();
        new EmojiClickHandler(pages, emojis).onItemClick(emojis, null, 0);
        assertEquals(new String(Character.toChars(0x1F601)), input.inputBinding.bar.inputBar.inputEditText.getText().toString());
    }
}
