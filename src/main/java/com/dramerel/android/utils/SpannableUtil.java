/*
 * Builds a SpannableString that styles one range of a text, from startIndex inclusive to endIndex
 * exclusive. The style can combine a size given in dp, a colour string and bold. The three shorter
 * overloads each set one of these and pass neutral values for the other two to the full method.
 */
package com.dramerel.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableUtil {


    public static SpannableString buildTextString(Context context, String text, int startIndex, int endIndex, int textSize, String foregroundColor, boolean bold) {
        SpannableString spannableString;
        // A null context, text rejected by StringUtil.equalsNullOrEmpty, or endIndex below
        // startIndex returns an empty SpannableString instead of throwing. Indices outside the
        // text length still reach setSpan, which rejects them.
        if (context == null || StringUtil.equalsNullOrEmpty(text) || endIndex < startIndex) {
            spannableString = new SpannableString("");
        } else {
            spannableString = new SpannableString(text);
            // The size is treated as dp and scaled by screen density, and the cast truncates: 15
            // at density 1.5 gives 22.5, so 22 px.
            int scaledTextSize = (int) (textSize * context.getResources().getDisplayMetrics().density);
            //字体大小
            if (textSize != 0) {
                CharacterStyle sizeSpan = new AbsoluteSizeSpan(scaledTextSize);
                // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted later at either edge of the range
                // from taking the style.
                spannableString.setSpan(sizeSpan, startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //字体颜色
            if (!StringUtil.equalsNullOrEmpty(foregroundColor)) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; other strings
                // throw IllegalArgumentException.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color
                        .parseColor(foregroundColor));
                spannableString.setSpan(foregroundColorSpan, startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //字体是否加粗
            if (bold) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString buildTextString(Context context, String text, int startIndex, int endIndex, int textSize) {
        // Size only: passes no colour and no bold.
        return buildTextString(context, text, startIndex, endIndex, textSize, null, false);
    }

    public static SpannableString buildTextString(Context context, String text, int startIndex, int endIndex, String foregroundColor) {
        // Colour only: a size of 0 leaves the text size unchanged.
        return buildTextString(context, text, startIndex, endIndex, 0, foregroundColor, false);
    }

    public static SpannableString buildTextString(Context context, String text, int startIndex, int endIndex, boolean bold) {
        // Bold only: passes a size of 0 and no colour.
        return buildTextString(context, text, startIndex, endIndex, 0, null, bold);
    }
}
