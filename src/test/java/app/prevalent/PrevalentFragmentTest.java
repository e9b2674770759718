package app.prevalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.http.request.HttpHelper;
import backend.BackendServer;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class PrevalentFragmentTest {
    private Object result;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String register(String country) throws Exception {
        BackendServer.start();
        result = null;
        HttpHelper.post(BackendServer.REGISTER, new OneRegisterReq(25, "2"), LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                result = r;
            }
        });
        await(() -> result != null);
        LoginRe re = (LoginRe) result;
        BackendServer.byStringId.get(re.user.userStringId).user.addProperty("country", country);
        KeyValueData.getInstance().setLoginToken(re.accessToken);
        return re.user.userStringId;
    }

    /** Opens the popular page and refreshes it for a country, as the home tab's country filter does. */
    private PrevalentFragment open(String country) throws InterruptedException {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        PrevalentFragment page = new PrevalentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.binding.refreshLayout.setEnableRefresh(true);
        page.country = country;
        new RefreshTask(page).run();
        await(() -> page.userAdapter.getData().size() > 0);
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
        await(() -> ((UserBean) page.userAdapter.getItem(0)).hi);
        assertTrue(((UserBean) page.userAdapter.getItem(0)).hi);
        assertEquals(page.getString(R.string.nice_to_meet_you), ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.greeted.values().stream().anyMatch(s -> s.contains(other)));
    }
}
