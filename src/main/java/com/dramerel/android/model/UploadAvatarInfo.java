/*
 * A plain reply holder. data is not pre-filled, so it stays null unless the reply carries it.
 */
package com.dramerel.android.model;

/**
 * 上传头像的结果，data.url 是新头像的地址
 */
public class UploadAvatarInfo {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String url;
    }
}
