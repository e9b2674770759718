package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prevalent.PrevalentFragment;
import backend.BackendServer;
import backend.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Signs a new user of that country in (saved as the login user) and opens MainActivity.start's screen. */
    static MainActivity open(String country) throws Exception {
        String id = TestUsers.register(country);
        UserBean me = new UserBean();
        me.userStringId = id;
        me.nickname = BackendServer.byStringId.get(id).user.get("nickname").getAsString();
        KeyValueData.getInstance().setLoginUser(me);
        j8.BaseActivity host = Robolectric.setupActivity(j8.BaseActivity.class);
        MainActivity.start(host);
        Intent start = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    private static <T> T page(MainActivity main, int position, Class<T> type) {
        return type.cast(((adapter.FragmentStateListAdapter) main.binding.viewPager.getAdapter()).getItem(position));
    }

    private static Object shown(MainActivity main) {
        return page(main, main.binding.viewPager.getCurrentItem(), androidx.fragment.app.Fragment.class);
    }

    @Test
    public void startOpensTheTabsWithThePopularPageShowingTheBackendsUsers() throws Exception {
        String other = TestUsers.register("MA");
        MainActivity main = open("MA");
        assertEquals(4, main.binding.bottomNav.getMenu().size());
        IndexFragment index = page(main, 0, IndexFragment.class);
        PrevalentFragment popular = (PrevalentFragment) index.getChildFragmentManager().getFragments().get(0);
        TestUsers.await(() -> popular.userAdapter.getData().size() > 0);
        assertTrue(popular.userAdapter.getData().stream()
                .anyMatch(u -> other.equals(((UserBean) u).userStringId)));
    }

    @Test
    public void bottomTabsSwitchToNearbyMessageBoxAndOwnTab() throws Exception {
        MainActivity main = open("MB");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_video);
        assertTrue(shown(main) instanceof NearbyFragment);
        main.binding.bottomNav.setSelectedItemId(R.id.menu_msg);
        assertTrue(shown(main) instanceof MsgBoxFragment);
        main.binding.bottomNav.setSelectedItemId(R.id.menu_own);
        OwnFragment own = (OwnFragment) shown(main);
        assertTrue(own.getView().isShown());
        assertEquals(KeyValueData.getInstance().getLoginUser().nickname, own.binding.tvName.getText().toString());
    }
}
