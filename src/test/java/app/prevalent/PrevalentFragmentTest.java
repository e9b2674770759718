package app.prevalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import backend.TestUsers;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the 720x1280 screen: controls are touched where they lie
public class PrevalentFragmentTest {
    private String register(String country) throws Exception {
        return TestUsers.register(country);
    }

    /** Opens the popular page and refreshes it for a country, as the home tab's country filter does. */
    private PrevalentFragment open(String country) throws InterruptedException {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        PrevalentFragment page = new PrevalentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.binding.refreshLayout.setEnableRefresh(true);
        page.country = country;
        new RefreshTask(page).run();
        TestUsers.await(() -> page.userAdapter.getData().size() > 0);
        return page;
    }

    @Test
    public void popularListShowsTheBackendsUsersOfTheChosenCountry() throws Exception {
        String first = register("ZZ");
        register("YY");
        register("XX");
        PrevalentFragment page = open("ZZ");
        assertEquals(1, page.userAdapter.getData().size());
        assertEquals(first, ((UserBean) page.userAdapter.getItem(0)).userStringId);
        RecyclerView list = page.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewById(R.id.tv_popular_name);
        assertEquals(BackendServer.byStringId.get(first).user.get("nickname").getAsString(), name.getText().toString());
    }

    /** The first user row's icon of that id, as the grid lays it out. */
    private static android.view.View icon(PrevalentFragment page, int id) throws InterruptedException {
        TestUsers.await(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(page.userAdapter.getHeaderLayoutCount()) != null);
        return page.binding.recyclerView.findViewHolderForAdapterPosition(page.userAdapter.getHeaderLayoutCount()).itemView.findViewById(id);
    }

    /** The signed-in account's history with peer. */
    private static java.util.List<IMMessage> history(String peer) {
        java.util.List<IMMessage> got = new java.util.ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<java.util.List<IMMessage>>() {
            public void onResult(int code, java.util.List<IMMessage> result, Throwable e) {
                got.addAll(result);
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the IM stand-in answers a history query on the next turn
        return got;
    }

    @Test
    public void sayHiMarksTheUserGreetedTheGreetingReachesThePeerAndTheRowThenOpensTheChat() throws Exception {
        String other = register("WW");
        String me = TestUsers.signIn();
        PrevalentFragment page = open("WW");
        TestUsers.tap(icon(page, R.id.iv_pink_greet_somebody));
        TestUsers.await(() -> ((UserBean) page.userAdapter.getItem(0)).hi);
        assertTrue(((UserBean) page.userAdapter.getItem(0)).hi);
        assertEquals(page.getString(R.string.nice_to_meet_you), ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.greeted.values().stream().anyMatch(s -> s.contains(other)));
        String peer = BackendServer.byStringId.get(other).user.get("imId").getAsString();
        TestUsers.await(() -> !history(peer).isEmpty());
        NIMClient.getService(AuthService.class).login(new LoginInfo(peer, BackendServer.byImId.get(peer).imToken, null, 0));
        assertEquals(page.getString(R.string.hi), history(me).get(0).getContent());
        TestUsers.tap(icon(page, R.id.iv_blue_chat_with_somebody)); // a greeted user's row offers the chat
        Intent chat = org.robolectric.Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        while (chat != null && !P2PMessageActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = org.robolectric.Shadows.shadowOf(page.getActivity()).getNextStartedActivity(); // the sign-in's main screen first
        }
        assertEquals(peer, chat.getStringExtra("account"));
    }

    @Test
    public void aBlockedUserLeavesThePopularGrid() throws Exception {
        String other = register("UU");
        register("TT");
        PrevalentFragment page = open("UU");
        Intent intent = new Intent().putExtra("userStringId", other);
        ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, intent).setup().get();
        TestUsers.await(() -> profile.user != null);
        profile.binding.blockButton.performClick();
        TestUsers.await(() -> profile.viewModel.relation.getValue() != null);
        TestUsers.await(() -> page.userAdapter.getData().isEmpty()); // no refresh: the block's event drops the row
        assertTrue(page.userAdapter.getData().isEmpty());
    }
}
