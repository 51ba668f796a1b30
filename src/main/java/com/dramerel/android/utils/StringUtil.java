/*
 * Static, stateless helpers that shape money text for display and input. They format amounts with
 * grouping commas or an enlarged figure, restrict what an amount field accepts and pull digits out
 * of text. Utils uses cut3Str for its thousands grouping.
 */
package com.dramerel.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class StringUtil {

    public static boolean equalsNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * getString(formatResId, value) with the value drawn at textSize dp, e.g. the figure inside
     * "%s元".
     */
    public static CharSequence buildInvestString(Context context, int formatResId, String value, int textSize) {
        if (value == null) {
            value = "";
        }
        String text = context.getString(formatResId, value);
        SpannableString spannable = new SpannableString(text);
        // The span covers the first occurrence of value in the formatted text. An empty value, or
        // one that is not found, leaves the text unstyled.
        int start = text.indexOf(value);
        if (start >= 0 && value.length() > 0) {
            // With dip set to true, AbsoluteSizeSpan reads textSize as dp, so the figure scales
            // with screen density.
            spannable.setSpan(new AbsoluteSizeSpan(textSize, true), start, start + value.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 金额千分位，e.g. "1234567.8" gives "1,234,567.8". Commas already present are dropped first;
     * the decimal part is kept as it is. Null gives "".
     */
    public static String cut3Str(String money) {
        if (money == null) {
            return "";
        }
        String str = money.replace(",", "").trim();
        // The sign is set aside so it is not counted as a digit when grouping, e.g. "-1234" groups
        // "1234" into "1,234" and becomes "-1,234".
        String sign = "";
        if (str.startsWith("-")) {
            sign = "-";
            str = str.substring(1);
        }
        int point = str.indexOf('.');
        String intPart = point < 0 ? str : str.substring(0, point);
        String decPart = point < 0 ? "" : str.substring(point);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before digit i when the digits left from i are a multiple of three. For
            // "1234567", i=1 leaves 6 and i=4 leaves 3, which gives 1,234,567.
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sign + sb + decPart;
    }

    /**
     * 金额输入限制：at most two decimals, a leading "." becomes "0.", and no leading zeros before
     * an integer digit.
     */
    public static void setPricePoint(final EditText editText) {
        // The text is fixed inside onTextChanged. setText re-enters the watcher, which then finds
        // the text already fixed and stops.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String fixed = text;
                int point = fixed.indexOf('.');
                // More than two digits after the point are cut, e.g. "12.345" becomes "12.34".
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Only one leading zero is removed per pass, e.g. "007" becomes "07", and the
                // re-entered call then makes it "7".
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    // setText does not keep the old cursor, so it is put back at the end of the
                    // fixed text.
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 只保留数字，e.g. "预计3天到账" gives "3".
     */
    public static String getNumberFromString(String str) {
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }
}
