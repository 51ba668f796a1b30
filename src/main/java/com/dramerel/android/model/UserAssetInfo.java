/*
 * Describes the reply of the parameterless "user/assetInfo" request. It turns the text code into
 * the error code and uses the message as the error text. data starts as an empty UserAssetData, so
 * it can be read before a reply arrives, though each amount in it is null until then.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;

/**
 * 我的资产
 */
public class UserAssetInfo implements ErrorInfo {
    public String code;
    public String msg;
    public UserAssetData data = new UserAssetData();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // An empty or null code gives 0; a non-numeric code throws NumberFormatException.
        return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("user/assetInfo", 1, Object.class, UserAssetInfo.class);
        }

        /**
         * The request carries no fields, so each call simply returns a new Input.
         */
        public static BaseInput<Object> buildInput() {
            return new Input();
        }
    }

    /**
     * Amounts as text: total = balance + lent; total income = lending + activity income.
     */
    public static class UserAssetData implements Serializable {
        public String yesterdayIncoming;
        public String totalAsset;
        public String userAmount;
        public String lendAmout;
        public String totalIncoming;
        public String lendIncoming;
        public String activityIncoming;
    }
}
