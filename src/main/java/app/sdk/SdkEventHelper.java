/*
 * Sends purchase events to AppsFlyer and pushes localized notification strings to the NIM client.
 * logPurchase maps a product description into AppsFlyer's af_* keys. updateNimStrings reads eleven
 * string resources through AppConfig.cachedContext and hands them to the client in one call. Once
 * registered, localeReceiver calls updateNimStrings again on each locale change, so notifications
 * follow the new language.
 */
package app.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.spark.chat.R;
import com.spark.chat.app.WooApplication;

import app.ui.binding.AppConfig;

import java.math.BigDecimal;
import java.util.HashMap;

public final class SdkEventHelper {

    /**
     * The JVM initializes InstanceHolder on its first access, so the shared instance is created
     * only when it is first requested; the field is not final and can be reassigned.
     */
    public static final class InstanceHolder {
        public static SdkEventHelper instance = new SdkEventHelper();
    }

    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_LOCALE_CHANGED triggers a refresh; other actions delivered to this
            // receiver are ignored.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateNimStrings();
            }
        }
    };

    /**
     * Expects goods_id as String, goods_type as Integer and value as BigDecimal; any other type
     * fails the cast with ClassCastException, while a missing key gives null.
     */
    public static void logPurchase(HashMap productDesc) {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        String id = (String) productDesc.get("goods_id");
        Integer type = (Integer) productDesc.get("goods_type");
        BigDecimal value = (BigDecimal) productDesc.get("value");
        // A BigDecimal of 9.99 is sent as the double 9.99; a missing value sends a null revenue
        // instead of failing.
        eventValue.put("af_revenue", value != null ? value.doubleValue() : null);
        eventValue.put("af_content_type", type);
        eventValue.put("af_content_id", id);
        // The currency is always reported as USD, whatever the product was priced in.
        eventValue.put("af_currency", "USD");
        AppsFlyerLib.getInstance().logEvent(WooApplication.appContext, "af_purchase", eventValue);
    }


    /**
     * AppConfig.cachedContext must be set before this runs; getString resolves each resource in
     * that context's current locale.
     */
    public static void updateNimStrings() {
        Context context = AppConfig.cachedContext;
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = context.getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = context.getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = context.getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = context.getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = context.getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = context.getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = context.getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = context.getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = context.getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = context.getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = context.getString(R.string.nim_status_bar_hidden_msg_content);

        // Replaces the client's notification strings as a set; any field left unset here keeps
        // NimStrings' default.
        NIMClient.updateStrings(strings);

    }
}
