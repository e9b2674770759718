package com.lannelio.woodata.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValueDataTest {

    @Test
    public void loginOutClearsSessionButKeepsSavedAccount() {
        KeyValueData data = KeyValueData.getInstance();
        data.setLoginToken("login-token");
        data.setNimToken("nim-token");
        data.setIsHasPw(true);
        data.setIsUserInfoComplete(true);
        data.setDefaultLoginAccount("alice");
        data.setDefaultLoginPassword("secret");

        data.loginOut();

        assertEquals("", data.getLoginToken());
        assertEquals("", data.getNimToken());
        assertFalse(data.getIsHasPw());
        assertFalse(data.getIsUserInfoComplete());
        assertEquals("alice", data.getDefaultLoginAccount());
        assertEquals("secret", data.getDefaultLoginPassword());
    }
}
