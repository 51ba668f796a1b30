package com.dramerel.android.util;

import android.text.TextUtils;

import com.dramerel.android.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text for display, e.g. "1234.5" gives "1,234.50". Grouping commas in the input are
 * dropped first; empty input counts as 0.
 */
public class MoneyFormatter {

    /** Two decimals (cut, not rounded) with thousands separators. */
    public static String formatMoney(String amount) {
        return Utils.moneyDescriptionUseThousandStandard(formatScale(amount, 2));
    }

    public static String format(String amount) {
        return formatMoney(amount);
    }

    /** scale decimals, cut and without separators, e.g. ("1.56", 1) gives "1.5". */
    public static String formatScale(String value, int scale) {
        return toDecimal(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static String formatDecimal(String value, int scale) {
        return formatScale(value, scale);
    }

    static BigDecimal toDecimal(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.replace(",", "").trim());
    }
}
