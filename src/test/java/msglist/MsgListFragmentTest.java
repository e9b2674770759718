package msglist;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class MsgListFragmentTest {

    static String imId(String userStringId) {
        return BackendServer.byStringId.get(userStringId).user.get("imId").getAsString();
    }

    static void login(String account) {
        NimStore.registerAccount(account, account + "-token");
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, account + "-token", null, 0));
    }

    /** sender writes to me; then me's message box is shown with its rows laid out. */
    static MsgListFragment boxWithMessage(String text) throws Exception {
        String sender = imId(TestUsers.register("US"));
        String me = imId(TestUsers.register("US"));
        login(sender);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, text), false);
        NIMClient.getService(AuthService.class).logout();
        login(me);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MsgListFragment box = new MsgListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, box).commitNow();
        TestUsers.awaitFrames(() -> box.msgBoxList.size() == 1 && box.binding.recyclerView.getChildCount() == 1); // its row laid out
        assertEquals(sender, box.msgBoxList.get(0).userBean.imId);
        return box;
    }

    @Test
    public void theBoxShowsAConversationFromAnotherAccountWithItsUnreadCount() throws Exception {
        MsgListFragment box = boxWithMessage("hello there");

        assertEquals("hello there", ((TextView) box.binding.recyclerView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) box.binding.recyclerView.findViewById(R.id.tv_unread)).getText().toString());
    }

    @Test
    public void eachOfTwoPullsOnTheListReloadsTheRowsAndTheListComesBackToRest() throws Exception {
        MsgListFragment box = boxWithMessage("pull me");
        for (int pull = 0; pull < 2; pull++) {
            Object shown = box.msgBoxList.get(0);
            TestUsers.drag(box.binding.recyclerView, 0.8f);
            TestUsers.awaitFrames(() -> box.msgBoxList.get(0) != shown && box.binding.refreshLayout.getState() == RefreshState.None);
        }
    }

    @Test
    public void deletingAConversationRemovesItsRow() throws Exception {
        MsgListFragment box = boxWithMessage("bye");

        box.binding.recyclerView.getChildAt(0).performLongClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        TestUsers.await(() -> box.binding.emptyView.getVisibility() == android.view.View.VISIBLE);

        assertEquals(0, box.msgBoxList.size());
        assertEquals(android.view.View.VISIBLE, box.binding.emptyView.getVisibility());
    }
}
