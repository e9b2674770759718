package app.follow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;
import com.spark.chat.ui.main.IndexFragment;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.userinfo.ItInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adapter.FragmentStateListAdapter;
import backend.BackendServer;
import backend.TestUsers;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    private static String user(String nickname) throws Exception {
        String id = TestUsers.register("FL");
        BackendServer.byStringId.get(id).user.addProperty("nickname", nickname);
        return id;
    }

    private static FollowFragment openList() {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        FollowFragment page = FollowFragment.newInstance("follow");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static void followFromProfile(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItInfoActivity.class).putExtra("userStringId", id);
        ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, intent).setup().get();
        TestUsers.await(() -> profile.user != null);
        profile.binding.followButton.performClick();
        TestUsers.await(() -> profile.user.followed);
    }

    @Test
    public void followedFromTheProfileIsListedAndSearchNarrowsTheList() throws Exception {
        String anna = user("Anna");
        String bob = user("Bob");
        user("Me");
        followFromProfile(anna);
        followFromProfile(bob);
        FollowFragment page = openList();
        TestUsers.await(() -> page.adapter.getData().size() == 2);
        page.binding.searchInput.setText("ann");
        TestUsers.await(() -> page.adapter.getData().size() == 1);
        assertEquals(anna, ((UserBean) page.adapter.getItem(0)).userStringId);
        page.binding.searchInput.setText("");
        TestUsers.await(() -> page.adapter.getData().size() == 2);
        assertEquals(2, page.adapter.getData().size());
    }

    @After
    public void closeScreens() {
        TestUsers.closeScreens();
    }

    @Test
    public void aFollowFromAProfileShowsOnTheHomeTabsFollowPage() throws Exception {
        String anna = user("Anna");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestUsers.signInById("FM")).setup().get();
        IndexFragment index = (IndexFragment) ((FragmentStateListAdapter) main.binding.viewPager.getAdapter()).getItem(0);
        FollowFragment page = (FollowFragment) index.getChildFragmentManager().getFragments().get(1);
        TestUsers.await(() -> page.binding.filterHolder.container.getVisibility() == View.GONE);
        followFromProfile(anna);
        TestUsers.await(() -> page.adapter.getData().size() == 1);
        assertEquals(anna, ((UserBean) page.adapter.getItem(0)).userStringId);
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAFailedRequestItsMessage() throws Exception {
        user("Nobody");
        FollowFragment page = openList();
        TestUsers.await(() -> page.binding.filterHolder.container.getVisibility() == View.GONE);
        TextView empty = page.adapter.getEmptyLayout().findViewById(R.id.tv_title);
        assertEquals(page.getString(R.string.empty_index_follow), empty.getText().toString());
        assertEquals(View.VISIBLE, page.adapter.getEmptyLayout().getVisibility());

        KeyValueData.getInstance().setLoginToken("expired");
        page.loadFollowList();
        TestUsers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.binding.pagerHolder.getRoot().getVisibility());
    }
}
