/*
 * A Volley error that carries an ErrorCode; its package-private constructor means only code in
 * this package can create one.
 */
package com.dramerel.android.net;

import com.android.volley.VolleyError;
import com.dramerel.android.common.ErrorCode;

public class ResponseContentError extends VolleyError {

    private ErrorCode errorCode;

    ResponseContentError(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
