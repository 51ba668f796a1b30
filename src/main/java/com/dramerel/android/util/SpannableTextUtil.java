/*
 * Splits text at start and end tag pairs and rebuilds it in a SpannableStringBuilder. Plain parts
 * and tagged parts each get their own colour, size and optional bold through append. Dp sizes are
 * turned into pixels once, and text without a complete pair returns null before any work is done.
 */
package com.dramerel.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Text with marked parts highlighted.
 */
public class SpannableTextUtil {

    /**
     * The parts between startTag and endTag are highlighted and the tags dropped, e.g. "共{3}笔" with
     * "{", "}" gives "共3笔" with "3" highlighted. Colours are "#RRGGBB" (null: unchanged), sizes in dp
     * (0: unchanged). Null when text holds no complete tag pair.
     */
    public static SpannableStringBuilder buildHighlightText(Context context, String normalColor, String text,
            String startTag, String endTag, String highlightColor, int normalSize, int highlightSize, boolean bold) {
        // The end tag is searched from the start tag's position on. A null startTag or endTag
        // throws NullPointerException here.
        if (text == null || !text.contains(startTag) || text.indexOf(endTag, text.indexOf(startTag)) < 0) {
            return null;
        }
        // Example: a 14 dp size at density 2 becomes 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int from = 0;
        int start;
        while ((start = text.indexOf(startTag, from)) >= 0) {
            // The search starts after the start tag itself. A start tag with no end after it ends
            // the loop, and the rest, stray tag included, goes out as plain text.
            int end = text.indexOf(endTag, start + startTag.length());
            if (end < 0) {
                break;
            }
            append(sb, text.substring(from, start), normalColor, (int) (normalSize * density), false);
            append(sb, text.substring(start + startTag.length(), end), highlightColor, (int) (highlightSize * density), bold);
            // Example: "共{3}笔" finds start 1 and end 3. It appends "共" and then the highlighted
            // "3", and the next search begins at index 4.
            from = end + endTag.length();
        }
        // This appends the text after the last pair. When that text is empty, append adds nothing
        // styled.
        append(sb, text.substring(from), normalColor, (int) (normalSize * density), false);
        return sb;
    }

    private static void append(SpannableStringBuilder sb, String part, String color, int sizePx, boolean bold) {
        int start = sb.length();
        sb.append(part);
        // Empty parts return early because a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span makes
        // setSpan throw.
        if (part.isEmpty()) {
            return;
        }
        if (color != null) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A size of 0 dp turns into 0 px, so no size span is set and the inherited size stays.
        if (sizePx > 0) {
            sb.setSpan(new AbsoluteSizeSpan(sizePx), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
