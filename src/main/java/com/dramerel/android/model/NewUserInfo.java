/*
 * Response model for "user/userInfo": the request carries no parameters, and the parsed reply
 * holds code, msg and a flat NewUserData of account fields, nearly all kept as strings.
 * getErrorCode and getErrorString read code and msg for ErrorInfo.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;

public class NewUserInfo implements ErrorInfo {

    public String code;
    public String msg;
    /**
     * Starts as an empty NewUserData, so data is non-null until something replaces it.
     */
    public NewUserData data = new NewUserData();

    @Override
    public int getErrorCode() {
        // Null or empty code counts as 0; otherwise the string must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException.
        return !TextUtils.isEmpty(this.code) ? Integer.parseInt(this.code) : 0;
    }

    @Override
    public String getErrorString() {
        return this.msg;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("user/userInfo", 1, Object.class, NewUserInfo.class);
        }

        /**
         * Each call returns a new Input; there are no request fields to set.
         */
        public static BaseInput<Object> buildInput() {
            return new Input();
        }

    }

    public static class NewUserData implements Serializable {

        public String avatar;
        public String unreadMessage;
        public String bankNumber;
        public ArrayList<FireCoupons.Info> myCounp = new ArrayList<>();

        public String instructions;

        public String noticeContent;
        private static final long serialVersionUID = 7509755574358736935L;
        public String totalAsset;
        public String totalIncoming;
        public String yesterIncoming;
        public String totalAmout;
        public String notUsedCoupon;
        public String cardIdNumber;
        public String realName;
        public String mName;
        public String phone;
        public String userAmount;
        public String isProject;
        public String SVIPLeftDays;
        public String VIPLeval;
        public String projectAmout;
        public String isMigrate;
        public String acvitivyAmout;
        public String isSuperVIP;
        public String haveOldLoan;
        public String isPowder;
        public String isIdentify;
        public String lendAmout;

    }
}
