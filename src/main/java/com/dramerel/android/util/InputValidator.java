/*
 * Each method forwards to one Validator method and returns its result unchanged. The error text
 * lives in Validator's shared state, so a caller reads getErrorMessage after a failing check and
 * calls resetErrorMessage before the next round of checks.
 */
package com.dramerel.android.util;

import com.dramerel.android.utils.Validator;

/**
 * Top-up input checks, handed on to utils.Validator: a failing check keeps its message until
 * resetErrorMessage.
 */
public class InputValidator {

    public static boolean isCardNumberEmpty(String cardNumber) {
        return Validator.isBankCardNOEmpty(cardNumber);
    }

    public static boolean isCardNumberInvalid(String cardNumber) {
        return Validator.isBankCardNoLessThan14(cardNumber);
    }

    public static boolean isAmountEmpty(String amount) {
        return Validator.isAmountOfMoneyEmpty(amount);
    }

    public static boolean isAmountInvalid(String amount) {
        return Validator.isRechargeAmountLessThan1RMB(amount);
    }

    public static boolean isSmsCodeInvalid(String smsCode) {
        return Validator.isVCodeEmpty(smsCode);
    }

    public static String getErrorMessage() {
        return Validator.getErrorString();
    }

    /**
     * Without this, a message left by an earlier failed check would still be returned by
     * getErrorMessage.
     */
    public static void resetErrorMessage() {
        Validator.clear();
    }
}
