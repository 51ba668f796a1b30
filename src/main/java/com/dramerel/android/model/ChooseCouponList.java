/*
 * Reply for the activity/getOptimalCouponList route. Input sends amount, debtType, type and dId,
 * and the reply lists Data items that also carry a checked flag and a title. Equality of items is
 * keyed on id alone.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseCouponList implements ErrorInfo {

    private static final long serialVersionUID = 954529175188747057L;
    public String code;
    public String msg;
    /**
     * Mapped from the JSON key data; starts as an empty list.
     */
    @SerializedName("data")
    public ArrayList<Data> lists = new ArrayList<>();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; any other text must be a decimal int, or parseInt throws.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);

        return 0;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("activity/getOptimalCouponList", 1, Object.class, ChooseCouponList.class);
        }

        public static BaseInput<Object> buildInput(String amount, String debtType, String type, String dId) {
            Input input = new Input();
            input.amount = amount;
            input.debtType = debtType;
            input.type = type;
            input.dId = dId;
            return input;
        }

        @InputKey(name = "amount")
        private String amount;

        @InputKey(name = "debtType")
        private String debtType;
        @InputKey(name = "type")
        private String type;
        @InputKey(name = "dId")
        private String dId;

    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 7430553573414316784L;
        public String id;
        public String range;
        public String days;

        public String[] projectIds;
        public String rate;
        public String expired;
        public String source;
        public String limitm;
        public String couponType;
        public String projectType;

        /**
         * checked defaults to false and title to an empty string; neither takes part in equals.
         */
        public boolean checked = false;
        public String title = "";

        public Data() {
        }

        /**
         * Builds an entry with only a title and a null id, so it equals only itself.
         */
        public Data(String title) {
            this.title = title;
        }

        /**
         * Two entries are equal when they are the same object, or when this id is non-null and
         * matches the other's id. For example, two entries with id "7" but different checked flags
         * are equal, while two distinct entries with null ids are not.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Data))
                return false;

            Data otherData = (Data) o;
            return this == otherData || (this.id != null && this.id.equals(otherData.id));
        }
    }

}
