package app.accessibility;

import android.text.Html;
import android.text.Spanned;

/**
 * Html Utility
 */
public final class HtmlUtils {

    /**
     * Converts HTML markup to styled text.
     * @param html - HTML markup to process
     * @return Spanned - Converted, formatted spanned string
     */
    public static Spanned fromHtml(String html) {
        // Needs API 24. Legacy mode separates block-level elements with two newlines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

}
