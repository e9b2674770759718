package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lannelio.woodata.entities.NearbyBean;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.PagerBinding;
import com.lannelio.woodata.local.KeyValueData;
import backend.TestUsers;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {
    private NearbyFragment open() {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        NearbyFragment page = new NearbyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void nearbyListPutsMyCountryFirstAndSayHiMarksTheRow() throws Exception {
        TestUsers.register("QA");
        String near = TestUsers.register("QB");
        TestUsers.register("QB");
        NearbyFragment page = open();
        TestUsers.await(() -> page.adapter.getData().size() > 0);
        assertEquals(near, ((NearbyBean) page.adapter.getItem(0)).userStringId);

        page.adapter.getOnItemChildClickListener().onItemChildClick(page.adapter,
                new View(page.getContext()) {{ setId(R.id.iv_nearby_sayhi); }}, 0);
        TestUsers.await(() -> ((NearbyBean) page.adapter.getItem(0)).hi);
        assertTrue(((NearbyBean) page.adapter.getItem(0)).hi);
    }

    @Test
    public void failedRequestShowsTheNetworkHolder() throws Exception {
        TestUsers.register("QC");
        KeyValueData.getInstance().setLoginToken("not-a-token");
        NearbyFragment page = open();
        PagerBinding binding = (PagerBinding) page.binding;
        TestUsers.await(() -> binding.emptyHolder.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.emptyHolder.getRoot().getVisibility());
        assertEquals(View.GONE, binding.pagerHolder.root.getVisibility());
    }
}
