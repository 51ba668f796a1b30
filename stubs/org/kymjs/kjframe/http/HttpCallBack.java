package org.kymjs.kjframe.http;

/**
 * Stand-in for the KJFrame request callback (org.kymjs.kjframe.http.HttpCallBack). Every method
 * runs on the main thread: onSuccess or onFailure, then onFinish.
 */
public class HttpCallBack {

    /**
     * The response body of a 2xx reply, read as UTF-8.
     */
    public void onSuccess(String t) {
    }

    /**
     * errorNo is the HTTP status, or -1 when no reply came; strMsg is the error body or reason.
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
