/*
 * Models the finance home reply from the "User/newFinance" path. Input.buildInput sends only a
 * user id, and Gson fills HlcHome, whose r object HlcModel holds summary strings, the nested dq,
 * hq and ps objects and a list of MarqueeInfo entries. Money and rate values arrive as strings and
 * are not parsed here. getErrorString turns the s code into a bundled string resource instead of a
 * server message.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HlcHome implements ErrorInfo{

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public HlcModel hlc   = new HlcModel();

    @Override
    public String getErrorString() {
        // Maps known codes to messages; 1000 and any unlisted code, such as 3001, both end at
        // toast_empty.
        int mResourceId = R.string.toast_empty;
        switch (error) {
            case 1000:
                mResourceId = R.string.toast_empty;
                break;
            case 1001:
                mResourceId = R.string.toast_load_failed;
                break;
            case 2000:
                mResourceId = R.string.other_device_loaded_error;
                break;
            case 2001:
                mResourceId = R.string.toast_user_not_exist;
                break;
            case 4000:
                mResourceId = R.string.toast_argments_error;
                break;
            default:
                mResourceId = R.string.toast_empty;
                break;

        }
        // Reads the string through the application object from Init, so it follows the current
        // locale's resources.
        return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }


    /**
     * Implements Serializable, as does every nested type it holds, which Java serialization needs
     * for the whole object graph.
     */
    public static class HlcModel implements Serializable{

        @SerializedName("di")
        public List<MarqueeInfo> di = new ArrayList<>();
        @SerializedName("w")
        public String investmenmost;
        @SerializedName("s")
        public String investmentearning;
        @SerializedName("t")
        public String todayrate;
        @SerializedName("e")
        public String yesterdayeraning;
        @SerializedName("r")
        public String yesterdayrate;
        @SerializedName("i")
        public String investmentmoney;
        @SerializedName("y")
        public String remaindermoney;
        @SerializedName("l")
        public String totleearning;
        @SerializedName("p")
        public String experiencemoney ;
        @SerializedName("j")
        public String integral ;
        @SerializedName("m")
        public int msgnum ;
        @SerializedName("n")
        public int msgnotread ;
        @SerializedName("dq")
        public HlcHomeRegular dq;
        @SerializedName("hq")
        public HlcHomeCurrent hq;
        @SerializedName("ps")
        public HlcHomeOther ps;

        public static class MarqueeInfo implements Serializable{
            @SerializedName("deal_id")
            public int deal_id;
            @SerializedName("a")
            public String subscribeMoney;
        }


        public static class HlcHomeRegular implements Serializable{
            @SerializedName("e")
            public String dqyesterdayeraning ;     //定期昨日收益
            @SerializedName("m")
            public String dqinvestmentmoney;  //定期投资金

        }

        public static class HlcHomeCurrent implements Serializable{
            @SerializedName("p")
            public String hqexperiencemoney;  //活期体验金

            @SerializedName("e")
            public String hqyesterdayeraning ;      //活期昨日收益

            @SerializedName("l")
            public String hqtotleearning;   //活期总收益

            @SerializedName("m")
            public String hqinvestmentmoney ;   //活期投资金
        }

        /**
         * A home banner: image (an iPhone X size may be given too), title and the page it opens.
         */
        public static class HlcHomeBanner implements Serializable{
            /**
             * Has no SerializedName keys, so Gson matches these fields by their Java names.
             */
            public String bannerUrl;
            public String bannerUrlForIPhoneX;
            public String bannerTitle;
            public String webUrl;
        }

        public static class HlcHomeOther implements Serializable{
            @SerializedName("p")
            public String picurl;
            @SerializedName("u")
            public String weburl;
        }
    }

    /*****input****/
    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int userid; //用户id

        private Input() {
            // Names HlcHome as the reply type for this request.
            super("User/newFinance", 1, Object.class,HlcHome.class);
        }

        public static BaseInput<Object> buildInput(int userid) {
            Input inp = new Input();
            inp.userid = userid;
            return inp;
        }

    }
}
