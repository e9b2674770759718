package app.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.MaleGodRankRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.http.request.HttpHelper;
import backend.BackendServer;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class MaleGoddessRankFragmentTest {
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

    private MaleGoddessRankFragment open() {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        MaleGoddessRankFragment page = new MaleGoddessRankFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void rankListShowsTheBackendsUsersBySpending() throws Exception {
        String her = register();
        String a = register(), b = register(), c = register(), d = register();
        BackendServer.byStringId.values().forEach(x -> x.giftsReceived.clear());
        gift(c, her, 1);
        gift(a, her, 3);
        gift(d, her, 1);
        gift(d, her, 1);
        gift(b, her, 2);
        MaleGoddessRankFragment page = open();
        await(() -> page.rankMaleAdapter.getData().size() > 0);
        assertEquals(BackendServer.byStringId.get(a).user.get("nickname").getAsString(),
                page.rankHeaderBinding.firstName.getText().toString());
        assertEquals("520", page.rankHeaderBinding.firstScore.getText().toString());
        assertEquals(BackendServer.byStringId.get(d).user.get("nickname").getAsString(),
                page.rankHeaderBinding.thirdName.getText().toString());
        assertEquals(c, ((MaleGodRankRe) page.rankMaleAdapter.getItem(0)).userStringId);
    }

    @Test
    public void emptyRankHidesTheHeaderAndList() throws Exception {
        register();
        BackendServer.byStringId.values().forEach(x -> x.giftsReceived.clear());
        MaleGoddessRankFragment page = open();
        await(() -> page.rankHeaderBinding.rootLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.rankHeaderBinding.rootLayout.getVisibility());
        assertEquals(View.GONE, page.binding.recyclerView.getVisibility());
    }
}
