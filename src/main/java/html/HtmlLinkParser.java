package html;

import java.util.regex.Pattern;

/** Finds html anchor tags in message digests, so rows show the tag's text. */
public final class HtmlLinkParser {
    public static final Pattern TAG_PATTERN = Pattern.compile("<a[^>]*>[^<]*</a>", Pattern.CASE_INSENSITIVE);

    /** One anchor: its inner text and its href. */
    public static final class HtmlLinkMatch {
        public final String text;
        public final String href;

        public HtmlLinkMatch(String text, String href) {
            this.text = text;
            this.href = href;
        }
    }
}
