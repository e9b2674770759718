package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.NearbyRequest;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.spark.chat.ui.setting.GetNearbyViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.http.request.HttpHelper;
import backend.BackendServer;
import backend.TestUsers;
import viewmodel.NearbyLoadListener;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Object result;

    private String register(String country, boolean online) throws Exception {
        String id = TestUsers.register(country);
        BackendServer.byStringId.get(id).user.addProperty("online", online);
        return id;
    }

    @Test
    public void nearbyListPutsUsersOfMyCountryFirst() throws Exception {
        String near = register("NZ", false);
        register("NY", false);
        register("NZ", false);
        GetNearbyViewModel model = new GetNearbyViewModel(RuntimeEnvironment.getApplication());
        HttpHelper.postForList(BackendServer.NEARBY, new NearbyRequest(50), NearbyBean.class, new NearbyLoadListener(model));
        TestUsers.await(() -> model.data.getValue() != null);
        List<NearbyBean> list = model.data.getValue();
        assertTrue(list.size() >= 1);
        assertEquals(near, list.get(0).userStringId);
        assertEquals("< 10 km", list.get(0).distance);
    }

    @Test
    public void registerGuideShowsOnlineUsersOnce() throws Exception {
        String online = register("RG", true);
        register("RG", false);
        MainViewModel model = new MainViewModel(RuntimeEnvironment.getApplication());
        HttpHelper.post(BackendServer.REGISTER_GUIDE, new Object(), RegisterGuideRe.class, new MainRegisterGuideCallback(model));
        TestUsers.await(() -> model.registerGuide.getValue() != null);
        RegisterGuideRe guide = model.registerGuide.getValue();
        assertNotNull(guide.title);
        assertTrue(guide.users.stream().anyMatch(u -> online.equals(u.userStringId)));
    }

    @Test
    public void failedRetentionRequestCarriesTheBackendsMessage() throws Exception {
        BackendServer.start();
        for (BackendServer.Account a : BackendServer.byStringId.values()) {
            a.user.addProperty("online", false);
        }
        register("RT", false);
        MainViewModel model = new MainViewModel(RuntimeEnvironment.getApplication());
        HttpHelper.post(BackendServer.RETENTION, new Object(), BlissRetentionRsp.class, new MainRetentionCallback(model));
        TestUsers.await(() -> model.retentionError.getValue() != null);
        assertEquals("no one online", model.retentionError.getValue().msg);
    }

    @Test
    public void callPermissionNamesTheCalledUserAsAnchor() throws Exception {
        BackendServer.Account callee = BackendServer.byStringId.get(register("AC", true));
        register("AC", false);
        result = null;
        HttpHelper.post(BackendServer.ALLOW_CALL, new AllowCallReq(callee.user.get("imId").getAsString(), AllowCallReq.videoChat),
                AllowCallRe.class, new HttpResponeListenerImpl() {
                    @Override
                    public void onSuccess(String url, Object r) {
                        result = r;
                    }
                });
        TestUsers.await(() -> result != null);
        AllowCallRe re = (AllowCallRe) result;
        assertEquals(callee.user.get("imId").getAsString(), re.anchorAccid);
        assertEquals(callee.user.get("userId").getAsLong(), re.anchorId);
    }
}
