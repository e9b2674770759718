/*
 * Keeps the WebView of a LinearLayout-rooted layout in a final field set at construction.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import j1.BaseBinding;

public final class WebBinding implements BaseBinding {
    public final WebView webView;

    public WebBinding(LinearLayout rootView, WebView webView) {
        this.webView = webView;
    }
}
