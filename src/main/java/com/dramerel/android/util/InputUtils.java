package com.dramerel.android.util;

import android.content.Context;
import android.widget.EditText;

import com.dramerel.android.utils.StringUtil;

/**
 * Amount input and coloured value text, handed on to StringUtil.
 */
public class InputUtils {

    /** At most two decimals. */
    public static void configureAmountInput(EditText editText) {
        StringUtil.setPricePoint(editText);
    }

    /** getString(formatResId, value) with the value span sized textSizeSp and coloured. */
    public static CharSequence formatColored(Context context, int formatResId, String value, int textSizeSp) {
        return StringUtil.buildInvestString(context, formatResId, value, textSizeSp);
    }
}
