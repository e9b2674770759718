/*
 * Turns HTML into styled text for TextViews: fromHtmlWithLinks parses it, drops trailing line
 * breaks with trimTrailingNewlines, and swaps every URLSpan for a LinkClickSpan that hands the
 * link's URL to the given LinkClickHandler instead of opening it.
 */
package app.util.helper;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

public final class HtmlTextUtils {
    /**
     * Drops trailing \r and \n one character per recursive call; for example, "ab\n\r" becomes
     * "ab\n", then "ab", which is copied and returned. A lone newline becomes empty text, and
     * empty input comes back as the same object.
     */
    public static SpannableStringBuilder trimTrailingNewlines(SpannableStringBuilder source) {
        String content = source.toString();
        if (TextUtils.isEmpty(content)) {
            return source;
        } else if (source.length() == 1) {
            char ch = source.charAt(0);
            if (ch == '\r' || ch == '\n') {
                return new SpannableStringBuilder();
            } else {
                return source;
            }
        }
        int lastIndex = source.length() - 1;
        char last = source.charAt(lastIndex);
        if (last == '\n' || last == '\r') {
            SpannableStringBuilder inner = new SpannableStringBuilder(source.subSequence(0, lastIndex));
            return trimTrailingNewlines(inner);
        } else {
            SpannableStringBuilder result = new SpannableStringBuilder(source.subSequence(0, lastIndex + 1));
            return result;
        }
    }

    public static SpannableStringBuilder fromHtmlWithLinks(String html, final LinkClickHandler linkHandler) {
        CharSequence src = Html.fromHtml(html);
        SpannableStringBuilder result = new SpannableStringBuilder(src);
        result = HtmlTextUtils.trimTrailingNewlines(result);
        // Spans are searched over the untrimmed length, and each replacement keeps the original
        // span's start, end and flags.
        int length = src.length();
        URLSpan[] urls = result.getSpans(0, length, URLSpan.class);
        for (URLSpan span : urls) {
            int start = result.getSpanStart(span);
            int end = result.getSpanEnd(span);
            int flags = result.getSpanFlags(span);
            result.removeSpan(span);
            ClickableSpan clickable = new LinkClickSpan(linkHandler, span);
            result.setSpan(clickable, start, end, flags);
        }
        return result;
    }

    public interface LinkClickHandler {
        void onLinkClick(String url);
    }
}
