/*
 * Static helpers for amounts, screen metrics, the soft keyboard and status messages. Amount math
 * uses BigDecimal.valueOf, which takes a double's shortest decimal form, so a value like 0.1 is
 * used as written. Results are cut with RoundingMode.DOWN, not rounded. saveFirstUse stores its
 * timestamp through SharedPrefencesHelper under "first_use".
 */
package com.dramerel.android.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dramerel.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 金额、屏幕等通用方法
 */
public class Utils {

    private static final String FIRST_USE = "first_use";

    /**
     * Two decimals, cut (not rounded) so a capped amount never exceeds its source, e.g. 1034.567
     * gives "1034.56". No grouping commas, so the text parses back.
     */
    public static String transfor2Decimal(double value) {
        // setScale pads short values, e.g. 5 gives "5.00". DOWN cuts toward zero, so -1.239 gives
        // "-1.23", and toPlainString never uses exponent notation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 千分位金额，e.g. "1234.56" gives "1,234.56".
     */
    public static String moneyDescriptionUseThousandStandard(String amount) {
        return StringUtil.cut3Str(amount);
    }

    public static int dip2px(Context context, float dp) {
        // Same rounding as DensityUtil.dp2px, but takes a fractional dp, e.g. 1.5 dp at density 2
        // gives 3 + 0.5, cast to 3 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 预期年收益：money × yearRate% for one year, two decimals cut, e.g. 10000 at 5.5 gives 550.0.
     */
    public static double predictIncoming(double money, double yearRate) {
        // The product is divided by 100 at scale 2, e.g. 1234 at 3.65 gives 4504.1, then 45.041,
        // cut to 45.04.
        return BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(yearRate))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * a − b without binary rounding error, e.g. 0.3 − 0.1 gives 0.2.
     */
    public static double decimalSubtract(double a, double b) {
        // Plain double subtraction would give 0.19999999999999998 for 0.3 − 0.1.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 项目状态码对应的提示
     */
    public static String matchStatus(Context context, int status) {
        int resId;
        // Each listed status code maps to its own string resource. Any other code, including 0,
        // gets R.string.toast_empty.
        switch (status) {
            case 1001:
                resId = R.string.toast_load_failed;
                break;
            case 2000:
                resId = R.string.other_device_loaded_error;
                break;
            case 2001:
                resId = R.string.toast_user_not_exist;
                break;
            case 3001:
                resId = R.string.toast_project_not_exist;
                break;
            case 3002:
                resId = R.string.toast_project_not_online;
                break;
            case 3003:
                resId = R.string.toast_project_over;
                break;
            case 3004:
                resId = R.string.toast_project_balance_not_enough;
                break;
            case 4000:
                resId = R.string.toast_argments_error;
                break;
            default:
                resId = R.string.toast_empty;
                break;
        }
        return context.getString(resId);
    }

    public static void hideInputMethod(Activity activity) {
        // With no focused view, the decor view is used so that a window token is still available.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing is done.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Records the time of the first use; later calls keep it.
     */
    public static void saveFirstUse(Context context) {
        // readData gives "" for an absent key, so only the first call writes. The stored value is
        // the epoch time in milliseconds, as text.
        if (TextUtils.isEmpty(SharedPrefencesHelper.readData(context, FIRST_USE))) {
            SharedPrefencesHelper.saveData(context, FIRST_USE, String.valueOf(System.currentTimeMillis()));
        }
    }
}
