package com.spark.chat.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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

        page.binding.titleText.performClick();
        String failed = page.getString(R.string.google_pay_failed);
        TestUsers.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(BillingRoutes.orders.values().stream().anyMatch(o -> o.userStringId.equals(me) && !o.verified));
        assertEquals(0, BackendServer.byStringId.get(me).vipEndTime);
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
    public void verifyCreditsOnlyAPlayPurchaseOfMyUnverifiedOrderOnce() throws Exception {
        String me = TestUsers.register("SZ");
        VipActivity page = Robolectric.setupActivity(VipActivity.class);
        page.viewModel.createOrder("diamond_100", "googlepay");
        TestUsers.await(() -> page.viewModel.createOrderResult.getValue() != null);
        String orderId = page.viewModel.createOrderResult.getValue().orderId;
        GooglePayManager manager = page.payHelper.manager;

        // A token Play never reported is refused.
        manager.new PurchaseUpdateListener().onPurchasesUpdated(Collections.singletonList(purchase("forged", orderId)));
        TestUsers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, BackendServer.byStringId.get(me).diamonds);

        // The test stands in for Play: the purchase it reported is credited once.
        BillingRoutes.playPurchases.put("tok-1", new String[]{"diamond_100", orderId});
        for (int i = 0; i < 2; i++) {
            manager.new PurchaseUpdateListener().onPurchasesUpdated(Collections.singletonList(purchase("tok-1", orderId)));
            TestUsers.await(() -> BackendServer.byStringId.get(me).diamonds > 0);
        }
        Thread.sleep(300);
        TestUsers.await(() -> false);
        assertEquals(100, BackendServer.byStringId.get(me).diamonds);
    }

    private static Purchase purchase(String token, String orderId) throws Exception {
        return new Purchase("{\"productId\":\"diamond_100\",\"purchaseToken\":\"" + token
                + "\",\"obfuscatedProfileId\":\"" + orderId + "\"}", "");
    }

    @Test
    public void recentVisitorsShowWhoVisitedOnlyToAVip() throws Exception {
        String visitor = TestUsers.register("SZ");
        String me = TestUsers.register("SY");
        BillingRoutes.visits.put(me, new ArrayList<>(Collections.singletonList(visitor)));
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
