/*
 * Colours are collected first and applied by build. textColor covers the whole text, then every
 * number match gets highlightColor on top. Null text becomes "", so build never fails on it. Unset
 * colours add no span.
 */
package com.dramerel.android.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours a text, with its numbers (amounts, counts) in the highlight colour, e.g.
 * from("获得12.50元").highlightColor(red).textColor(grey).build().
 */
public class SpanTextBuilder {

    /**
     * Matches a digit, then digits or commas, then an optional decimal part. So "1,234.50" matches
     * whole, ".5" matches only "5", and "3," keeps its trailing comma.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d[\\d,]*(\\.\\d+)?");

    private final CharSequence text;
    /**
     * Boxed, so that null means not set while colour 0 can still be chosen.
     */
    private Integer highlightColor;
    private Integer textColor;

    private SpanTextBuilder(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public static SpanTextBuilder from(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public SpanTextBuilder highlightColor(int color) {
        highlightColor = color;
        return this;
    }

    /** Colour of the rest of the text; also spelt baseColor and normalColor. */
    public SpanTextBuilder textColor(int color) {
        textColor = color;
        return this;
    }

    public SpanTextBuilder baseColor(int color) {
        return textColor(color);
    }

    public SpanTextBuilder normalColor(int color) {
        return textColor(color);
    }

    public CharSequence build() {
        SpannableString s = new SpannableString(text);
        if (textColor != null) {
            s.setSpan(new ForegroundColorSpan(textColor), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (highlightColor != null) {
            // These spans are added after the base span, so on the number ranges the later
            // highlight colour is the one drawn. In "获得12.50元" the match covers "12.50".
            Matcher m = NUMBER.matcher(text);
            while (m.find()) {
                s.setSpan(new ForegroundColorSpan(highlightColor), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
