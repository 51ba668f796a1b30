package com.dramerel.android.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入校验。A failed check keeps its message (the first one since the last clear()) for
 * getErrorString(); callers show it and then call clear().
 */
public class Validator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private static String errorString = "";

    /**
     * Called once at application start: no message is kept.
     */
    public static void init() {
        clear();
    }

    public static String getErrorString() {
        return errorString;
    }

    public static void clear() {
        errorString = "";
    }

    /**
     * Records msg when the check failed and returns failed.
     */
    private static boolean fail(boolean failed, String msg) {
        if (failed && TextUtils.isEmpty(errorString)) {
            errorString = msg;
        }
        return failed;
    }

    public static boolean isAccountEmpty(String account) {
        return fail(TextUtils.isEmpty(account), "用户名不能为空");
    }

    public static boolean isPasswordEmpty(String password) {
        return fail(TextUtils.isEmpty(password), "密码不能为空");
    }

    public static boolean isMobileNumberEmpty(String mobile) {
        return fail(TextUtils.isEmpty(mobile), "电话号码不能为空");
    }

    /**
     * True for an 11-digit mainland mobile number.
     */
    public static boolean isMobileNumber(String mobile) {
        return !fail(mobile == null || !MOBILE.matcher(mobile).matches(), "手机格式错误");
    }

    /**
     * True when the typed number is the one the code was sent to.
     */
    public static boolean isTheSameMobileNumber(String input, String cached) {
        return !fail(input == null || !input.equals(cached), "手机号与获取验证码的手机号不一致");
    }

    public static boolean isVCodeEmpty(String vcode) {
        return fail(TextUtils.isEmpty(vcode), "验证码不能为空");
    }

    public static boolean isBankCardNOEmpty(String cardNo) {
        return fail(TextUtils.isEmpty(cardNo), "银行卡号不能为空");
    }

    public static boolean isBankCardNoLessThan14(String cardNo) {
        return fail(cardNo == null || cardNo.replace(" ", "").length() < 14, "银行卡号不能少于14位");
    }

    public static boolean isAmountOfMoneyEmpty(String money) {
        return fail(TextUtils.isEmpty(money), "金额不能为空");
    }

    /**
     * Text that is not a number fails too, with its own message.
     */
    public static boolean isRechargeAmountLessThan1RMB(String money) {
        double amount;
        try {
            amount = Double.parseDouble(money.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return fail(true, "金额格式错误");
        }
        return fail(amount < 1, "充值金额不能少于1元");
    }

    /**
     * 身份证校验：15 digits, or 17 digits and a check character (digit or X) that matches the
     * weighted sum; the birth date must be a real date. Returns "" when accepted, else the message.
     */
    public static String IDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号不能为空";
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        String error = "请输入正确的身份证号";
        String birth;
        if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[0-9X]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (id.charAt(17) != ID_CHECK_CODES.charAt(sum % 11)) {
                return error;
            }
            birth = id.substring(6, 14);
        } else {
            return error;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            if (format.parse(birth).getTime() > System.currentTimeMillis()) {
                return error;
            }
        } catch (ParseException e) {
            return error;
        }
        return "";
    }
}
