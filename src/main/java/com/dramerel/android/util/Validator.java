package com.dramerel.android.util;

import android.text.TextUtils;

/**
 * Stateless input checks; the rules are those of utils.Validator.
 */
public class Validator {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Fewer than 14 digits. */
    public static boolean isInvalidBankCard(String cardNumber) {
        return cardNumber == null || cardNumber.replace(" ", "").length() < 14;
    }

    public static boolean isIdCard(String idCard) {
        return "".equals(com.dramerel.android.utils.Validator.IDCardValidate(idCard));
    }
}
