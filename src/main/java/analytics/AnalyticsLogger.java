/*
 * Sends named analytics events to two optional destinations: the app's own HTTP endpoint and
 * Firebase Analytics. The shared instance comes from the nested holder class, and the Firebase
 * client is created lazily on first use. logEvent builds a common set of device and app fields
 * (time, app name, version, advertising id, phone model, language), adds the caller's params, and
 * sends to each destination whose flag is true. The remote post reuses one list and one map across
 * calls, so each post carries a single event. logPurchase sends only to Firebase.
 */
package analytics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.spark.chat.R;
import com.spark.chat.app.WooApplication;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.AudioVideoRe;
import com.lannelio.woodata.local.KeyValueData;

import app.util.ViewFinder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AnalyticsLogger {

    /**
     * Created lazily from the application context the first time an event is actually sent to
     * Firebase.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Starts false, so nothing reaches Firebase until it is set to true; the remote endpoint
     * ignores this flag.
     */
    public boolean analyticsEnabled = false;
    /**
     * Request body for the remote post, holding one key, "events", that maps to the events list
     * below.
     */
    public  HashMap<String, List<HashMap<String, Object>>> eventsMap;
    /**
     * Raw list reused across calls; it is cleared before each remote post so it holds just the
     * current event.
     */
    public ArrayList events;


    /**
     * Holder whose static field creates the single AnalyticsLogger when the holder class is first
     * loaded.
     */
    public static final class  AnalyticsTracker
    {
        public static final   AnalyticsLogger INSTANCE = new AnalyticsLogger();
    }

    /**
     * Reads versionName from the app's own package info and falls back to "0.0" if the package
     * lookup fails.
     */
    public static String getAppVersion() {
            String appVersion = "0.0";
            try {
                PackageInfo pInfo = WooApplication.instance.getApplicationContext().getPackageManager().getPackageInfo(WooApplication.instance.getApplicationContext().getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return appVersion;
            }
        return appVersion;
    }

    /**
     * Each Boolean flag enables one destination, and a null flag counts as false, so passing
     * (null, true) logs only to Firebase.
     */
    public final void logEvent(String eventName, HashMap<String, Object> params, Boolean useRemoteLogger, Boolean useFirebaseLogger) {
        if (useRemoteLogger!=null) {
            if (useRemoteLogger) {
                // Both containers are reused rather than rebuilt, so the body sent last time is
                // emptied here before the new event goes in.
                if (events == null) {
                    events = new ArrayList();
                }else{
                    events.clear();
                }

                if (eventsMap == null) {
                    eventsMap = new HashMap<>();
                }else{
                    eventsMap.clear();
                }

                HashMap<String, Object> temMap = new HashMap<>();
                temMap.put("timestamp", System.currentTimeMillis());
                UserBean userBean = KeyValueData.getInstance().getLoginUser();
                // With no logged-in user the event is still sent, with user_id 0.
                long userId = 0;
                if (userBean != null) {
                    userId = userBean.userId;
                }
                temMap.put("user_id", userId);
                temMap.put("app", WooApplication.instance.getApplicationContext().getString(R.string.bliss_name));
                temMap.put("version", AnalyticsLogger.getAppVersion());
                temMap.put("create_time",System.currentTimeMillis());
                temMap.put("aaid",ViewFinder.getAdvertisingId());
                temMap.put("phone_model",android.os.Build.MODEL);
                temMap.put("language", Locale.getDefault().getLanguage());
                temMap.put("name", eventName);
                // Caller params are added last and overwrite the common fields; a params entry
                // "name" -> "x" replaces eventName in the remote body.
                temMap.putAll(params);

                events.add(temMap);
                // Resulting body shape: {"events": [ {timestamp, user_id, app, version, ..., name,
                // caller params} ]}, with exactly one element.
                eventsMap.put("events", events);

                ApiRequests apiRequests = ApiRequests.Instance.instance;
                // The response is handed to ObjectResponseListener and is not otherwise read here.
                HttpHelper.post("/Gix6S7ZQep1MZ5D1LaJ6Lg==/xyIK3F5zAJRIp1QthWhBgw==", eventsMap,
                        AudioVideoRe.class, new ObjectResponseListener());


            }
        }
        // The Firebase event carries the same common fields except user_id, create_time and name,
        // since the event name is passed separately.
        if (useFirebaseLogger!=null) {
            if (useFirebaseLogger) {
                Bundle sendParams = new Bundle();
                sendParams.putLong("timestamp", System.currentTimeMillis());
                sendParams.putString("app",WooApplication.instance.getApplicationContext().getString(R.string.bliss_name));
                sendParams.putString("version", AnalyticsLogger.getAppVersion());
                sendParams.putString("aaid",ViewFinder.getAdvertisingId());
                sendParams.putString("phone_model",android.os.Build.MODEL);
                sendParams.putString("language", Locale.getDefault().getLanguage());

                // Copies each param into the Bundle by its runtime type; null values and any type
                // not listed below are dropped without notice.
                Set<String> keys = params.keySet();
                for (String key:keys)
                {
                    Object v = params.get(key);
                    if (v != null && v instanceof CharSequence)
                    {
                        sendParams.putString(key, v.toString());
                    }
                    else if (v != null && v instanceof Long)
                    {
                        sendParams.putLong(key, (Long)v);
                    }
                    else if (v != null && v instanceof Integer)
                    {
                        sendParams.putInt(key, (Integer)v);
                    }
                    else if (v != null && v instanceof Float)
                    {
                        sendParams.putFloat(key, (Float)v);
                    }
                    else if (v != null && v instanceof Double)
                    {
                        sendParams.putDouble(key, (Double)v);
                    }
                    else if (v != null && v instanceof Boolean)
                    {
                        sendParams.putBoolean(key, (Boolean)v);
                    }
                    else if (v != null && v instanceof BigDecimal)
                    {
                        // BigDecimal is narrowed to float, so 12.345 becomes about 12.345f and
                        // very large or very precise values lose digits.
                        BigDecimal v_f = (BigDecimal)v;
                        sendParams.putFloat(key, v_f.floatValue());
                    }
                }

                // The Bundle is built even when disabled, but it is only sent when
                // analyticsEnabled is true.
                if (this.analyticsEnabled) {
                    if (this.firebaseAnalytics == null) {
                        this.firebaseAnalytics = FirebaseAnalytics.getInstance( WooApplication.instance.getApplicationContext());
                    }
                    this.firebaseAnalytics.logEvent(eventName, sendParams);
                }

            }
        }
    }

    /**
     * Logs an "initiate_purchase" Firebase event with goods_id and money as strings plus the
     * common fields; it sends nothing to the remote endpoint and is also gated by
     * analyticsEnabled.
     */
    public final void logPurchase(String goodsId, String money) {
        Bundle sendParams = new Bundle();
        sendParams.putLong("timestamp", System.currentTimeMillis());
        sendParams.putString("app",WooApplication.instance.getApplicationContext().getString(R.string.bliss_name));
        sendParams.putString("version", AnalyticsLogger.getAppVersion());
        sendParams.putString("aaid",ViewFinder.getAdvertisingId());
        sendParams.putString("phone_model",android.os.Build.MODEL);
        sendParams.putString("language", Locale.getDefault().getLanguage());
        sendParams.putString("goods_id",goodsId);
        sendParams.putString("money",money);
        if (this.analyticsEnabled) {
            if (this.firebaseAnalytics == null) {
                this.firebaseAnalytics = FirebaseAnalytics.getInstance( WooApplication.instance.getApplicationContext());
            }
            this.firebaseAnalytics.logEvent("initiate_purchase", sendParams);
        }
    }
}
