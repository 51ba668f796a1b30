/*
 * Pairs error numbers with user-facing messages and also holds plain int server return codes;
 * valueOf(int) turns a number back into a matching constant.
 */
package com.dramerel.android.common;

/**
 * <p>
 * 错误码
 */
public enum ErrorCode {

    UNKNOWN(-1, "操作失败，请重试"),

    /**
     * 服务器控制段错误
     */
    SERVER_CONTROL_ERROR(100, "服务器错误"),

    ;

    /**
     * 返回码 - 成功
     */
    public static final int SUCCESS = 1000;
    /**
     * 返回码 - 失败
     */
    public static final int FAIL = 1001;
    /**
     * 返回码 - 用户已在其它设备登陆
     */
    public static final int OTHER_DEVICE_LOGIN_ERROR_NO = 2000;

    public static final int REGISTER_FAIL = 2302;

    /**
     * 服务器控制段错误
     */
    public static final int SERVER_CONTROL_ERROR_NO = 99999;
    private final int errNo;
    /**
     * Not final: setInfo changes the message on the single shared constant, so every later reader,
     * including toString, sees the new text.
     */
    private String info;

    private ErrorCode(int errNo, String info) {
        this.errNo = errNo;
        this.info = info;
    }

    @Override
    public String toString() {
        return errNo + ":" + info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getErrorNo() {
        return this.errNo;
    }

    public String getErrorInfo() {
        return this.info;
    }

    /**
     * <p>
     * 根据错误码获取ErrorCode枚举对象
     *
     * @param errNo 错误码
     * @return ErrorCode
     */
    public static ErrorCode valueOf(int errNo) {
        // Linear scan over the enum constants; valueOf(100) gives SERVER_CONTROL_ERROR, while 1000
        // gives UNKNOWN because int codes such as SUCCESS are not constants.
        for (ErrorCode error : ErrorCode.values()) {
            if (error.errNo == errNo) {
                return error;
            }
        }
        return ErrorCode.UNKNOWN;
    }

}
