/*
 * Represents the "User/earnings" request for one user, year and month, and its reply: a status
 * code plus an Info with total income, principal, received income and interest, and a list of
 * DayItem entries. Each DayItem holds a repayment time, interest, total money, type, paid flag and
 * title. getErrorString turns known codes into string resources.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class Profit implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();

    @Override
    public String getErrorString() {
        int id;
        // 4101 and 4102 both resolve to toast_date_error, so the displayed text cannot tell them
        // apart and a caller must read getErrorCode for that. 1001, 4000, 2001 and 2000 have their
        // own resources, and any other code, say 9999, gives toast_empty.
        switch (error) {
            case 4101:
                id = R.string.toast_date_error;
                break;
            case 4102:
                id = R.string.toast_date_error;
                break;
            case 1001:
                id = R.string.toast_load_failed;
                break;
            case 4000:
                id = R.string.toast_argments_error;
                break;
            case 2001:
                id = R.string.toast_user_not_exist;
                break;
            case 2000:
                id = R.string.other_device_loaded_error;
                break;
            default:
                id = R.string.toast_empty;
                break;
        }
        return Init.getApplication().getString(id);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "y")
        private int year;
        @InputKey(name = "m")
        private int month;

        private Input() {
            super("User/earnings", 1, Object.class,
                    Profit.class);
        }

        /**
         * Year and month are sent as given under "y" and "m"; nothing here checks their range, so
         * a month of 13 reaches the server unchanged.
         */
        public static BaseInput<Object> buildInput(int uid, int year, int month) {
            Input input = new Input();
            input.uid = uid;
            input.year = year;
            input.month = month;
            return input;
        }
    }

    public static class Info {
        @SerializedName("t")
        public String totalIncome;
        @SerializedName("p")
        public String totalPrincipal;
        @SerializedName("a")
        public String receivedIncome;
        @SerializedName("i")
        public String totalInterest;

        /**
         * items starts empty, so a reply without "l" yields no day entries instead of null.
         */
        @SerializedName("l")
        public List<DayItem> items = new ArrayList<>();
    }

    public static class DayItem {
        /**
         * repayTime and payed start at 0 and false. Gson keeps these values when "d" or "p" is
         * missing, because it builds the object through its no-argument constructor.
         */
        @SerializedName("d")
        public int repayTime = 0;
        @SerializedName("r")
        public String interest;
        @SerializedName("m")
        public String totalMoney;
        @SerializedName("t")
        public int type;
        @SerializedName("p")
        public boolean payed = false;
        @SerializedName("h")
        public String title;
    }
}
