package com.spark.chat.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.billing.GooglePayManager;
import backend.BackendServer;
import backend.BillingRoutes;
import backend.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void vipPageListsTheGoodsAndPayWithoutPlayLeavesTheUserUnpaid() throws Exception {
        String me = TestUsers.register("SZ");
        VipActivity page = Robolectric.setupActivity(VipActivity.class);
        TestUsers.await(() -> page.goodsAdapter.getData().size() == 3);
        assertEquals("vip_30", page.goodsAdapter.getItem(0).goodsId);
        page.goodsAdapter.getOnItemClickListener().onItemClick(page.goodsAdapter, null, 0);
        assertEquals(0, page.goodsAdapter.selectedPosition);

        TestUsers.await(() -> page.payList != null);
        page.binding.titleText.performClick();
        // the pay dialog: Google Play first, then the web pay types
        ((ViewGroup) shadowOf(page.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        String failed = page.getString(R.string.google_pay_failed);
        TestUsers.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(BillingRoutes.orders.values().stream().anyMatch(o -> o.userStringId.equals(me) && !o.verified));
        assertEquals(0, BackendServer.byStringId.get(me).vipEndTime);
    }

    @Test
    public void thePayDialogShowsAnIconOnEachWebPayType() throws Exception {
        TestUsers.register("SX");
        VipActivity page = Robolectric.setupActivity(VipActivity.class);
        TestUsers.await(() -> page.goodsAdapter.getData().size() == 3 && page.payList != null);
        page.binding.titleText.performClick();
        ViewGroup dialog = (ViewGroup) shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 1; i <= 2; i++) { // after Google Play
            ImageView row = (ImageView) dialog.getChildAt(i);
            TestUsers.await(() -> row.getDrawable() != null);
            assertTrue(row.getDrawable() != null && row.getDrawable().getIntrinsicWidth() > 0);
        }
    }

    @Test
    public void diamondPageShowsTheBalanceAndTheGoods() throws Exception {
        String me = TestUsers.register("SZ");
        BackendServer.byStringId.get(me).diamonds = 42;
        DiamondActivity page = Robolectric.setupActivity(DiamondActivity.class);
        TestUsers.await(() -> page.adapter.getData().size() == 2);
        TestUsers.await(() -> "42".equals(page.balanceView.getText().toString()));
        assertEquals("42", page.balanceView.getText().toString());
        assertEquals("diamond_100", ((GoodsRe) page.adapter.getItem(0)).goodsId);
    }

    @Test
    public void aWebPayTypeOpensItsPageAndTheOrderStaysUnpaid() throws Exception {
        String me = TestUsers.register("SZ");
        DiamondActivity page = Robolectric.setupActivity(DiamondActivity.class);
        TestUsers.await(() -> page.adapter.getData().size() == 2 && page.payList != null);
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, null, 0);
        ((ViewGroup) shadowOf(page.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        TestUsers.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        String url = shadowOf(page).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.contains(BillingRoutes.PAY_PAGE));
        assertFalse(BillingRoutes.orders.get(url.substring(url.lastIndexOf('/') + 1)).verified);
        assertEquals(0, BackendServer.byStringId.get(me).diamonds);
    }

    @Test
    public void verifyCreditsOnlyAPlayPurchaseOfMyUnverifiedOrderOnce() throws Exception {
        String me = TestUsers.register("SZ");
        VipActivity page = Robolectric.setupActivity(VipActivity.class);
        page.viewModel.createOrder("diamond_100", "googlepay");
        TestUsers.await(() -> page.viewModel.createOrderResult.getValue() != null);
        String orderId = page.viewModel.createOrderResult.getValue().orderId;
        GooglePayManager manager = page.payHelper.manager;

        // A token Play never reported is refused.
        manager.new PurchaseUpdateListener().onPurchasesUpdated(Collections.singletonList(TestUsers.purchase("diamond_100", "forged", orderId)));
        TestUsers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, BackendServer.byStringId.get(me).diamonds);

        // The test stands in for Play: the purchase it reported is credited once.
        BillingRoutes.playPurchases.put("tok-1", new String[]{"diamond_100", orderId});
        for (int i = 0; i < 2; i++) {
            manager.new PurchaseUpdateListener().onPurchasesUpdated(Collections.singletonList(TestUsers.purchase("diamond_100", "tok-1", orderId)));
            TestUsers.await(() -> BackendServer.byStringId.get(me).diamonds > 0);
        }
        Thread.sleep(300);
        TestUsers.await(() -> false);
        assertEquals(100, BackendServer.byStringId.get(me).diamonds);
    }

    @Test
    public void recentVisitorsShowWhoVisitedOnlyToAVip() throws Exception {
        String me = TestUsers.register("SY");
        String visitor = TestUsers.register("SZ");
        Intent intent = new Intent().putExtra("userStringId", me);
        ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, intent).setup().get();
        TestUsers.await(() -> profile.user != null);
        KeyValueData.getInstance().setLoginToken(BackendServer.byStringId.get(me).token);
        RecentVisitorsActivity hidden = Robolectric.setupActivity(RecentVisitorsActivity.class);
        TestUsers.await(() -> hidden.visitors != null);
        assertNull(hidden.visitors.get(0).userStringId);

        BackendServer.byStringId.get(me).vipEndTime = System.currentTimeMillis() + 86_400_000L;
        RecentVisitorsActivity page = Robolectric.setupActivity(RecentVisitorsActivity.class);
        TestUsers.await(() -> page.visitors != null);
        UserBean shown = page.visitors.get(0);
        assertEquals(visitor, shown.userStringId);
        assertFalse(shown.nickname.isEmpty());
    }
}
