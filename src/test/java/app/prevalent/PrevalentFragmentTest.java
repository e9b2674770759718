package app.prevalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.UserBean;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import backend.TestUsers;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void sayHiMarksTheUserGreeted() throws Exception {
        String other = register("WW");
        register("VV");
        PrevalentFragment page = open("WW");
        page.userAdapter.getOnItemChildClickListener().onItemChildClick(page.userAdapter,
                new android.view.View(page.getContext()) {{ setId(R.id.iv_pink_greet_somebody); }}, 0);
        TestUsers.await(() -> ((UserBean) page.userAdapter.getItem(0)).hi);
        assertTrue(((UserBean) page.userAdapter.getItem(0)).hi);
        assertEquals(page.getString(R.string.nice_to_meet_you), ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.greeted.values().stream().anyMatch(s -> s.contains(other)));
    }
}
