package html;

import java.util.regex.Pattern;

/** Finds link tags (<a href="...">text</a>) in a message text; a match keeps the tag's text and href. */
public final class HtmlLinkParser {
    public static final Pattern TAG_PATTERN = Pattern.compile("<a[^>]*>[^<]*</a>", Pattern.CASE_INSENSITIVE);

    private HtmlLinkParser() {
    }

    public static final class HtmlLinkMatch {
        public final String text;
        public final String href;

        public HtmlLinkMatch(String text, String href) {
            this.text = text;
            this.href = href;
        }
    }
}
