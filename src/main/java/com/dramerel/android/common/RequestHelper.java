package com.dramerel.android.common;

import android.text.TextUtils;

import com.dramerel.android.base.BaseApplication;

public class RequestHelper implements RequestInter {

    @Override
    public void changeRequestDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            BaseApplication.domainStr = "http://api.samplefin.example/V2/";
        } else {
            BaseApplication.domainStr = url + "/V2/";
        }
    }
}
