/*
 * Opens a URL after appending the login token, the device language, a user-agent string and the
 * aaId as query parameters. With chrome true it tries an ACTION_VIEW intent aimed at a fixed
 * browser activity and falls back to the in-app HtmlActivity if starting it throws; with chrome
 * false it goes straight to HtmlActivity.
 */
package app.util.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.local.KeyValueData;

import java.util.Locale;

import app.util.ViewFinder;

public final class BrowserLauncher {
    public static void openUrl(Context context, String url, boolean chrome) {
        // A null URL is ignored, and nothing opens.
        if (url == null) {
            return;
        }
        Uri parse = Uri.parse(url);
        Uri.Builder builder = parse.buildUpon();
        builder.appendQueryParameter("ut", KeyValueData.getInstance().getLoginToken());
        builder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        builder.appendQueryParameter("ua", ProductDetails.getUserAgent(((Application) context.getApplicationContext())));
        builder.appendQueryParameter("aaId", ViewFinder.getAaId());
        String urlWithParams = builder.toString();
        if (chrome) {
            final Uri uri = Uri.parse(urlWithParams);
            final Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the browser.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                i.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                context.startActivity(i);
            } catch (Exception e) {
                HtmlActivity.open(context, urlWithParams);
            }
        } else {
            HtmlActivity.open(context, urlWithParams);
        }
    }
}
