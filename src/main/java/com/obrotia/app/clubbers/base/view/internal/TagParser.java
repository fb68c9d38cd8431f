/*
 * Splits a format string into a flat list of Tag objects in text order. A regex finds each closed
 * element, and the text between elements becomes normal tags. Each element's name and attributes
 * become a styled custom tag whose pixel size comes from the given DisplayMetrics.
 */
package com.obrotia.app.clubbers.base.view.internal;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a flat markup format into tags. Plain text becomes normal tags; each
 * {@code <name attrs>text</name>} becomes a custom tag, numbered from 0 in order:
 * {@code <b>}, {@code <i>}, {@code <u>} set bold, italic and underline, {@code <a>} is an
 * underlined link, and any tag (e.g. {@code <font>}) takes the attributes
 * {@code color="#RRGGBB"}, {@code size="16"} (sp) and {@code bg="#RRGGBB"}. Tags do not nest.
 */
public class TagParser {
    /**
     * The backreference \1 requires the closing name to equal the opening one exactly, case
     * included, so <B>x</b> stays plain text. The lazy body stops at the first matching close, and
     * DOTALL lets it span lines.
     */
    private static final Pattern TAG = Pattern.compile("<(\\w+)([^>]*)>(.*?)</\\1>", Pattern.DOTALL);
    /**
     * Only double-quoted values match; anything else in the attribute text is skipped.
     */
    private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

    public static List<Tag> parse(String format, DisplayMetrics metrics) {
        // A null format gives null, while an empty one gives an empty list.
        if (format == null) {
            return null;
        }
        List<Tag> tags = new ArrayList<Tag>();
        Matcher matcher = TAG.matcher(format);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                // For "Hi <b>you</b>!" this adds "Hi ", then the bold "you", and after the loop
                // "!".
                tags.add(Tag.createNormalTag(format.substring(last, matcher.start())));
            }
            tags.add(createCustomTag(matcher.group(1).toLowerCase(), matcher.group(2), matcher.group(3), metrics));
            last = matcher.end();
        }
        if (last < format.length()) {
            tags.add(Tag.createNormalTag(format.substring(last)));
        }
        return tags;
    }

    private static Tag createCustomTag(String name, String attrs, String text, DisplayMetrics metrics) {
        int color = Tag.NOT_SET_INTEGER;
        int size = Tag.NOT_SET_INTEGER;
        int background = Tag.NOT_SET_INTEGER;
        Matcher matcher = ATTR.matcher(attrs);
        while (matcher.find()) {
            String key = matcher.group(1).toLowerCase();
            String value = matcher.group(2);
            if (key.equals("color")) {
                // Color.parseColor throws IllegalArgumentException on an unknown colour. A later
                // repeat of a key overrides an earlier one.
                color = Color.parseColor(value);
            } else if (key.equals("size")) {
                // Scaled by the font scale: size="16" with a scaled density of 2 gives 32 px. A
                // non-numeric value makes Float.parseFloat throw NumberFormatException.
                size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        Float.parseFloat(value), metrics));
            } else if (key.equals("bg")) {
                background = Color.parseColor(value);
            }
        }
        return Tag.createCustomTag(text, color, size,
                name.equals("b"), name.equals("i"), name.equals("u") || name.equals("a"), background);
    }
}
