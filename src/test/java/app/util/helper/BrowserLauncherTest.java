package app.util.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.ui.webview.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserLauncherTest {
    @Test
    public void pageOpensInTheWebScreenWithTheLoginToken() {
        Application app = RuntimeEnvironment.getApplication();
        KeyValueData.getInstance().setLoginToken("tok1");
        BrowserLauncher.openUrl(app, "https://pay.example/page?x=1", false);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        Uri loaded = Uri.parse(shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals("/page", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("x"));
        assertEquals("tok1", loaded.getQueryParameter("ut"));
    }
}
