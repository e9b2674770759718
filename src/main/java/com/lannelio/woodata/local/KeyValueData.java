/*
 * Keeps login session data, profile flags, counters and a cached transaction reminder in the
 * shared KeyValueCache, with one typed getter and one typed setter per key. Every access goes
 * through KeyValueCache.Holder.instance: putValue takes the value first and the key second, and
 * getValue takes the default first and the key second. Objects are stored as Gson JSON strings and
 * parsed back when read. loginOut resets only the tokens and the two profile flags, so the saved
 * account, password, user, counters and reminder all remain.
 */
package com.lannelio.woodata.local;

import android.text.TextUtils;

import cache.KeyValueCache;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;

import java.io.Serializable;

public class KeyValueData implements Serializable {
    private KeyValueData() {
    }

    /**
     * One Gson per instance is reused for both the user and the transaction reminder conversions.
     */
    public Gson gson = new Gson();

    /**
     * The single instance is built when InstanceHolder is first loaded, which the JVM does once,
     * on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final KeyValueData instance = new KeyValueData();
    }

    public static KeyValueData getInstance() {
        return KeyValueData.InstanceHolder.instance;
    }

    /**
     * These strings are the stored identifiers, so renaming one makes values written under the old
     * string unreachable.
     */
    private static final String KEY_nimToken = "nimToken";
    private static final String KEY_loginToken = "loginToken";
    private static final String KEY_default_login_user = "default_login_user";

    private static final String KEY_play_waiting_num = "play_waiting_num";

    //是否已设置密码
    private static final String KEY_default_login_hasPw = "default_login_haspw";

    //基本资料是否填写完毕
    private static final String KEY_default_login_dataComplete = "default_login_dataComplete";
    private static final String KEY_default_login_account = "default_login_account";
    private static final String KEY_default_login_password = "default_login_password";

    private static final String KEY_showBuyPhotoDialogNum = "showBuyPhotoDialogNum";

    private static final String KEY_TRANSACTION_REMINDER = "transaction_reminder";

    public void setNimToken(String token) {
        KeyValueCache.Holder.instance.putValue(token, KEY_nimToken);
    }

    public String getNimToken() {
        // When nothing is stored, the default "" comes back, so a cleared token and a token that
        // was never set read the same.
        return (String) KeyValueCache.Holder.instance.getValue("", KEY_nimToken);
    }


    public void setLoginToken(String token) {
        KeyValueCache.Holder.instance.putValue(token, KEY_loginToken);
    }

    public String getLoginToken() {
        return (String) KeyValueCache.Holder.instance.getValue("", KEY_loginToken);
    }

    public void setLoginUser(UserBean user) {
        KeyValueCache.Holder.instance.putValue(gson.toJson(user), KEY_default_login_user);
    }

    /**
     * The "" default stands for no stored user and gives null. Any other string is parsed as JSON
     * into a UserBean, so a malformed stored value surfaces as a Gson exception here.
     */
    public UserBean getLoginUser() {
        String userString = (String) KeyValueCache.Holder.instance.getValue("", KEY_default_login_user);
        if ("".equals(userString)) {
            return null;
        }
        return gson.fromJson(userString, UserBean.class);

    }

    public void setPlayWaitingNum(int num) {
        KeyValueCache.Holder.instance.putValue(num, KEY_play_waiting_num);
    }

    /**
     * The cast unboxes whatever getValue returns, giving 0 when nothing is stored; a value of
     * another type stored under this key would raise ClassCastException. The boolean getters below
     * follow the same rule with a false default.
     */
    public int getPlayWaitingNum() {
        return (int) KeyValueCache.Holder.instance.getValue(0, KEY_play_waiting_num);
    }

    public int getShowBuyPhotoDialogNum() {
        return (int) KeyValueCache.Holder.instance.getValue(0, KEY_showBuyPhotoDialogNum);
    }

    public void setShowBuyPhotoDialogNum(int num) {
        KeyValueCache.Holder.instance.putValue(num, KEY_showBuyPhotoDialogNum);
    }

    public void setIsHasPw(boolean isHasPw) {
        KeyValueCache.Holder.instance.putValue(isHasPw, KEY_default_login_hasPw);
    }

    public boolean getIsHasPw() {
        return (boolean) KeyValueCache.Holder.instance.getValue(false, KEY_default_login_hasPw);
    }

    public void setIsUserInfoComplete(boolean isUserInfoComplete) {
        KeyValueCache.Holder.instance.putValue(isUserInfoComplete, KEY_default_login_dataComplete);
    }

    public boolean getIsUserInfoComplete() {
        return (boolean) KeyValueCache.Holder.instance.getValue(false, KEY_default_login_dataComplete);
    }


    public void setDefaultLoginAccount(String account) {
        KeyValueCache.Holder.instance.putValue(account, KEY_default_login_account);
    }

    public String getDefaultLoginAccount() {
        return (String) KeyValueCache.Holder.instance.getValue("", KEY_default_login_account);
    }


    public void setDefaultLoginPassword(String password) {
        KeyValueCache.Holder.instance.putValue(password, KEY_default_login_password);
    }

    public String getDefaultLoginPassword() {
        return (String) KeyValueCache.Holder.instance.getValue("", KEY_default_login_password);
    }

    /**
     * Tokens are overwritten with "" instead of being removed, so getLoginToken and getNimToken
     * read exactly as they do before any login.
     */
    public void loginOut() {
        setLoginToken("");
        setNimToken("");
        setIsUserInfoComplete(false);
        setIsHasPw(false);
    }

    public TransactionReminderRsp getTransactionReminder(){
        String transactionReminder = (String) KeyValueCache.Holder.instance.getValue("", KEY_TRANSACTION_REMINDER);
        // TextUtils.isEmpty treats both null and "" as nothing stored, so those cases give null
        // instead of being parsed.
        if (!TextUtils.isEmpty(transactionReminder)){
            return gson.fromJson(transactionReminder,TransactionReminderRsp.class);
        }else {
            return null;
        }
    }

    public void setTransactionReminder(TransactionReminderRsp rsp) {
        // A null rsp is ignored, so the previously stored reminder stays and
        // getTransactionReminder keeps returning it.
        if(rsp != null) {
            KeyValueCache.Holder.instance.putValue(gson.toJson(rsp), KEY_TRANSACTION_REMINDER);
        }
    }
}
