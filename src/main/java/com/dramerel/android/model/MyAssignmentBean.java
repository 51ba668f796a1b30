/*
 * Models the "CashedIn/getCashedInList" reply: totals for cashed and cashing amounts plus a list
 * grouped by month. Each month group holds Assignment rows with amount, cost, start, end and id.
 * The request is built from an int user id and a string id. getErrorString returns the server's
 * own message from "m" instead of looking up a resource.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyAssignmentBean implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;
    @SerializedName("r")
    public Data data = new Data();

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "id")
        private String id;

        private Input() {
            super("CashedIn/getCashedInList", 1, Object.class,
                    MyAssignmentBean.class);
        }

        public static BaseInput<Object> buildInput(int uid, String id) {
            Input input = new Input();
            input.uid = uid;
            input.id = id;
            return input;
        }
    }

    public static class Data {
        @SerializedName("cashed")
        public String cashed;
        @SerializedName("cashing")
        public String cashing;
        /**
         * Data.list and each group's v_list start empty, so a missing key leaves an empty list
         * rather than null.
         */
        @SerializedName("list")
        public List<AssignmentTitle> list = new ArrayList<>();
    }

    public static class AssignmentTitle {
        @SerializedName("month")
        public String month;
        @SerializedName("v_list")
        public List<Assignment> v_list = new ArrayList<>();
    }

    public static class Assignment {
        @SerializedName("amount")
        public String amount;
        @SerializedName("cost")
        public String cost;
        @SerializedName("end")
        public String end;
        @SerializedName("id")
        public String id;
        @SerializedName("start")
        public String start;
        /**
         * deleteUiLine, isFirst and title carry no SerializedName, so they are filled only if the
         * reply uses those exact names. Otherwise they keep false, false and null until set
         * through the setters.
         */
        public boolean deleteUiLine;
        public boolean isFirst;
        public String title;

        /**
         * The getter shares the field's name isFirst, while the setter is setIsFirst.
         */
        public boolean isFirst() {
            return isFirst;
        }

        public void setIsFirst(boolean isFirst) {
            this.isFirst = isFirst;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDeleteUiLine() {
            return deleteUiLine;
        }

        public void setDeleteUiLine(boolean deleteUiLine) {
            this.deleteUiLine = deleteUiLine;
        }
    }
}
