/*
 * Models the CashedIn/currentCashedInLoading exchange: Input sends only the user id under key i,
 * and the reply gives a status code, a server message and a CashinInfo with amounts, a rate and
 * two text lists. getErrorString returns the server message as is. DiskAccess has no
 * SerializedName tags and is not referenced by any parsed field here.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RealizedDemandBean implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;
    @SerializedName("r")
    public CashinInfo cashinInfo = new CashinInfo();

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class CashinInfo {
        @SerializedName("catch_uid")
        public String catch_uid;
        @SerializedName("catch_money")
        public String catch_money;
        @SerializedName("money")
        public String money;
        @SerializedName("rate")
        public float rate;
        @SerializedName("about")
        public List<String> about = new ArrayList<String>();
        @SerializedName("tips")
        public List<String> tips = new ArrayList<String>();
        @SerializedName("money_new")
        public String money_new;
    }
    public static class DiskAccess{
        public String cashCount;
        public String name;
        public String imagePath;
        public boolean isSelect;
        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;

        private Input() {
            super("CashedIn/currentCashedInLoading", 1, Object.class, RealizedDemandBean.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }
}
