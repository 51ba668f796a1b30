/*
 * Most display methods funnel into MoneyFormatter.formatMoney. Arithmetic parses text through
 * MoneyFormatter.toDecimal, so empty input is 0 and commas are dropped. Interest keeps ten
 * decimals inside and is cut to two only at the end. Results are converted to double or plain
 * text.
 */
package com.dramerel.android.util;

import android.app.Activity;

import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount text and amount arithmetic. Grouping commas in the input are dropped first. Interest is
 * amount × yearly rate (in percent) / 100 × days / 365.
 */
public class AmountFormatter {

    /**
     * This is 365 × 100, because the yearly rate arrives in percent. One division therefore covers
     * both the day fraction and the percent.
     */
    private static final BigDecimal DAYS_PER_YEAR_PERCENT = new BigDecimal(36500);

    /** Two decimals with thousands separators, e.g. "1234.5" gives "1,234.50". */
    public static String formatAmount(String amount) {
        return MoneyFormatter.formatMoney(amount);
    }

    public static String format(String amount) {
        return MoneyFormatter.formatMoney(amount);
    }

    public static String format(Double amount) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays "0.1". toPlainString
        // avoids exponent form, so 1.0E7 becomes "10000000". A null Double throws on unboxing.
        return MoneyFormatter.formatMoney(BigDecimal.valueOf(amount).toPlainString());
    }

    public static String formatCurrency(String amount) {
        return MoneyFormatter.formatMoney(amount);
    }

    public static String formatDisplay(String amount) {
        return MoneyFormatter.formatMoney(amount);
    }

    public static String formatRemain(String amount) {
        return MoneyFormatter.formatMoney(amount);
    }

    /** Separators for an amount being typed: the decimals stay as typed. */
    public static String formatInput(String amount) {
        return StringUtil.cut3Str(amount);
    }

    /** Separators without trailing zeros, e.g. "1000.0" gives "1,000". */
    public static String formatWithSeparator(String amount) {
        BigDecimal value = MoneyFormatter.toDecimal(amount);
        // Zero is written as "0" directly. Otherwise "1000.0" strips to 1E+3, toPlainString turns
        // it back into "1000", and cut3Str gives "1,000".
        return StringUtil.cut3Str(value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString());
    }

    /** The integer part, e.g. "45.67" gives "45". */
    public static String formatInteger(String value) {
        // DOWN cuts toward zero, so "-45.67" gives "-45" rather than "-46".
        return MoneyFormatter.toDecimal(value).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String formatInteger(int value) {
        return String.valueOf(value);
    }

    /** Groups of four digits, e.g. "6222021234567" gives "6222 0212 3456 7". */
    public static String formatBankCard(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every index that is a multiple of four except the first, so no
            // space leads or trails.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static BigDecimal calcInterestDecimal(String amount, String yearRate, String days) {
        // Example: amount 10000, rate 5, days 30 gives 1500000 / 36500 = 41.0958904109 at ten
        // decimals, cut rather than rounded.
        return MoneyFormatter.toDecimal(amount).multiply(MoneyFormatter.toDecimal(yearRate))
                .multiply(MoneyFormatter.toDecimal(days)).divide(DAYS_PER_YEAR_PERCENT, 10, RoundingMode.DOWN);
    }

    /** The interest cut to two decimals. */
    public static double calcInterest(String amount, String rate, String days) {
        // For the example above this gives 41.09. calculateExpectedIncome returns the same cut
        // value as text.
        return calcInterestDecimal(amount, rate, days).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public static String calculateExpectedIncome(String amount, String yearRate, String days) {
        return calcInterestDecimal(amount, yearRate, days).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** The principal whose principal plus interest is total, cut to two decimals. */
    public static String principalFromTotal(String total, String yearRate, String days) {
        // The factor is one plus the interest on 1. Example: rate 5 for 365 days gives 0.05, so
        // the factor is 1.05, and a total of 1050 gives "1000.00".
        BigDecimal factor = BigDecimal.ONE.add(calcInterestDecimal("1", yearRate, days));
        return MoneyFormatter.toDecimal(total).divide(factor, 2, RoundingMode.DOWN).toPlainString();
    }

    /** What is left to pay after the ticket amount. */
    public static double calculateTicketDeduct(double amount, double ticketAmount) {
        // Example: 100 and 20.5 give 79.5. Nothing clamps the result, so a ticket larger than the
        // amount yields a negative value.
        return subtract(amount, ticketAmount);
    }

    public static double add(double a, double b) {
        // Adding as BigDecimal makes 0.1 + 0.2 give 0.3, not the double sum 0.30000000000000004.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double add(String a, String b) {
        // The text forms parse through toDecimal, so ("1,000", "") gives 1000.0.
        return MoneyFormatter.toDecimal(a).add(MoneyFormatter.toDecimal(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(String a, String b) {
        return MoneyFormatter.toDecimal(a).subtract(MoneyFormatter.toDecimal(b)).doubleValue();
    }

    public static double multiply(String a, String b) {
        // The exact product is converted to double as it stands, with no cut to two decimals.
        return MoneyFormatter.toDecimal(a).multiply(MoneyFormatter.toDecimal(b)).doubleValue();
    }

    public static void hideKeyboard(Activity activity) {
        Utils.hideInputMethod(activity);
    }
}
