package app.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.GoddessRankRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.http.request.HttpHelper;
import app.ui.binding.RankBinding;
import backend.TestUsers;
import backend.BackendServer;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class GoddessRankFragmentTest {
    private Object result;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String register() throws Exception {
        BackendServer.start();
        result = null;
        HttpHelper.post(BackendServer.REGISTER, new OneRegisterReq(25, "1"), LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                result = r;
            }
        });
        await(() -> result != null);
        KeyValueData.getInstance().setLoginToken(((LoginRe) result).accessToken);
        return ((LoginRe) result).user.userStringId;
    }

    private void gift(String from, String to, long giftId) {
        JsonObject g = new JsonObject();
        g.addProperty("from", from);
        g.addProperty("giftId", giftId);
        BackendServer.byStringId.get(to).giftsReceived.add(g);
    }

    @Test
    public void goddessRankPutsTheTopThreeInTheHeaderAndTheRestInTheList() throws Exception {
        String me = register();
        String a = register(), b = register(), c = register(), d = register();
        BackendServer.byStringId.values().forEach(x -> x.giftsReceived.clear());
        gift(me, a, 3);
        gift(me, b, 2);
        gift(me, c, 1);
        gift(me, c, 1);
        gift(me, d, 1);
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        GoddessRankFragment page = new GoddessRankFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(() -> page.rankAdapter.getData().size() > 0);
        assertEquals(BackendServer.byStringId.get(a).user.get("nickname").getAsString(),
                page.rankHeaderBinding.firstName.getText().toString());
        assertEquals(View.VISIBLE, page.rankHeaderBinding.headerLayout.getVisibility());
        assertEquals(d, ((GoddessRankRe) page.rankAdapter.getItem(0)).userStringId);
        RecyclerView list = ((RankBinding) page.binding).recyclerView;
        TestUsers.awaitFrames(() -> list.getChildCount() > 0);
        assertEquals("4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rank_grade)).getText().toString());
    }
}
