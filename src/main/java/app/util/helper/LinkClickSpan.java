/*
 * Clickable span that passes its wrapped URLSpan's URL to a LinkClickHandler on tap; with a null
 * handler the tap does nothing and no link is opened.
 */
package app.util.helper;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {

    public final HtmlTextUtils.LinkClickHandler handler;
    public final URLSpan span;

    public LinkClickSpan(HtmlTextUtils.LinkClickHandler handler, URLSpan span) {
        this.handler = handler;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        if (handler != null) {
            handler.onLinkClick(span.getURL());
        }
    }

}
