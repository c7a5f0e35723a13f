package egovframework.openplatform.common;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

/**
 * Cleans user input before it is stored: titles and comments become plain text, editor content
 * keeps its formatting. Every method returns null for null.
 */
public final class XssFilterUtil {

    /**
     * Relative links are resolved against this base only to test their protocol; they are
     * written back unchanged, so image srcs holding a disk path survive.
     */
    private static final String BASE_URI = "https://localhost/";

    /**
     * class and style are allowed on every tag so editor formatting survives, and relative links
     * are kept as written.
     */
    private static final Safelist CONTENT_SAFELIST = Safelist.relaxed()
            .addAttributes(":all", "class", "style")
            .preserveRelativeLinks(true);

    /**
     * With prettyPrint off the cleaned output keeps its own whitespace instead of being
     * re-indented.
     */
    private static final Document.OutputSettings OUTPUT = new Document.OutputSettings().prettyPrint(false);

    private XssFilterUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static String cleanTitle(String value) {
        // Safelist.none() strips every tag and keeps the text, so no link is left and no base URI
        // is needed.
        return clean(value, "", Safelist.none());
    }

    public static String cleanComment(String value) {
        return clean(value, "", Safelist.none());
    }

    public static String cleanContent(String value) {
        return clean(value, BASE_URI, CONTENT_SAFELIST);
    }

    private static String clean(String value, String baseUri, Safelist safelist) {
        return value == null ? null : Jsoup.clean(value, baseUri, safelist, OUTPUT);
    }
}
