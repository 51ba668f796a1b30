package com.dramerel.android.model;

import com.telverix.init.Init;
import com.google.jtm.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Message list response. The "s" value is reported as the error code.
 */
public class MessageList implements ErrorInfo, Serializable {
    private static final long serialVersionUID = -4915842877832624514L;

    @SerializedName("l")
    public List<MessageList$MessageInfo> messages = new ArrayList<MessageList$MessageInfo>();

    @SerializedName("s")
    public int                           error;

    @Override
    public int getErrorCode() {
        return error;
    }

    @Override
    public String getErrorString() {
        // Returns the same default text whatever the error code.
        return Init.getApplication().getString(R.string.hlc_error_string_default);
    }
}
