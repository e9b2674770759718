package app.sdk;

import static org.junit.Assert.assertEquals;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.ui.binding.AppConfig;
import u7.ChatMessageSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {

    /** Records what a request answers: the value, or the failure code. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class Answer implements RequestCallback {
        Object value;
        int code;

        public void onSuccess(Object value) {
            this.value = value;
        }

        public void onFailed(int code) {
            this.code = code;
        }

        public void onException(Throwable e) {
        }
    }

    private static Answer login(String account, String token) {
        Answer answer = new Answer();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, null, 0)).setCallback((RequestCallback) answer);
        return answer;
    }

    @Test
    public void aGiftSentWithTheSendersTagsReachesTheOfflineAccountsObserverAndRecentContacts() {
        NimStore.registerAccount("ann", "t1");
        NimStore.registerAccount("bob", "t2");
        login("ann", "t1");
        UserBean ann = new UserBean();
        ann.imId = "ann";
        ann.gender = "2";
        KeyValueData.getInstance().setLoginUser(ann);
        IMMessage gift = MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, new CustomMsgSendGiftAttachment("", "rose", 1L, 10, "", 10L, "rose", "", ""));
        // the chat screen's send path: the sender's tags and push text, then the SDK send
        ChatMessageSender.addUserExtensions(gift);
        NIMClient.getService(MsgService.class).sendMessage(gift, false);
        NIMClient.getService(AuthService.class).logout();

        final List<IMMessage> received = new ArrayList<>();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);
        login("bob", "t2");

        assertEquals(1, received.size());
        IMMessage got = received.get(0);
        assertEquals("ann", got.getFromAccount());
        assertEquals("2", got.getRemoteExtension().get("gender"));
        assertEquals("1", got.getRemoteExtension().get("userType"));
        assertEquals("[Gift]", got.getPushContent());
        // the text the app gives the SDK for the notification of this message
        assertEquals("[Gift]", NimConfig.notifierCustomization.makeNotifyContent("ann", got));
        Answer recents = new Answer();
        NIMClient.getService(MsgService.class).queryRecentContacts(10).setCallback((RequestCallback) recents);
        RecentContact recent = ((List<RecentContact>) recents.value).get(0);
        assertEquals("ann", recent.getContactId());
        assertEquals(1, recent.getUnreadCount());
    }

    @Test
    public void theAppsImLoginTakesTheRegisteredTokenAndRefusesAWrongOne() {
        AppConfig.account = null; // left by the sign-ins of tests run before in this process
        NimStore.registerAccount("cid", "right");
        Answer refused = new Answer();
        AppConfig.loadNim(new LoginInfo("cid", "wrong", null, 0), (RequestCallback) refused);
        assertEquals(null, refused.value);
        assertEquals(302, refused.code);
        assertEquals(null, AppConfig.account);

        Answer accepted = new Answer();
        AppConfig.loadNim(new LoginInfo("cid", "right", null, 0), (RequestCallback) accepted);
        assertEquals("cid", ((LoginInfo) accepted.value).getAccount());
        assertEquals("cid", AppConfig.account);
    }
}
