/*
 * Scans HTML text with two regular expressions. The first finds anchor elements, and the second
 * picks the href out of each tag's attributes. Each match becomes an immutable HtmlLink holding
 * the address and the visible text.
 */
package com.pellatro.util;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the &lt;a href&gt; links of an HTML fragment, in document order.
 */
public class HtmlLinkExtractor {

    /**
     * Case-insensitive and dot-matches-newline, so tags may span lines. The lazy body stops at the
     * first closing tag it reaches.
     */
    private static final Pattern TAG_A = Pattern.compile("(?is)<a\\b([^>]+)>(.*?)</a>");
    /**
     * Accepts double-quoted, single-quoted or unquoted values, and exactly one of groups 2 to 4 is
     * filled.
     */
    private static final Pattern HREF = Pattern.compile("(?is)\\bhref\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^'\">\\s]+))");

    public Vector<HtmlLink> grabHTMLLinks(String html) {
        Vector<HtmlLink> result = new Vector<>();
        // Null input gives an empty list instead of an exception.
        if (html == null) return result;
        Matcher tag = TAG_A.matcher(html);
        while (tag.find()) {
            Matcher href = HREF.matcher(tag.group(1));
            // An anchor without an href is skipped.
            if (!href.find()) continue;
            String link = href.group(2) != null ? href.group(2) : href.group(3) != null ? href.group(3) : href.group(4);
            // Inner tags are stripped from the link text, so "<b>Open</b>" gives "Open". Entities
            // stay as written.
            result.add(new HtmlLink(link.trim(), tag.group(2).replaceAll("<[^>]*>", "").trim()));
        }
        return result;
    }

    public static class HtmlLink {
        private final String link;
        private final String linkText;

        HtmlLink(String link, String linkText) {
            this.link = link;
            this.linkText = linkText;
        }

        public String getLink() {
            return link;
        }

        public String getLinkText() {
            return linkText;
        }

        @Override
        public String toString() {
            return "Link : " + link + " Link Text : " + linkText;
        }
    }
}
