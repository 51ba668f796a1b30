/*
 * Gives fragments page-view analytics and login helpers. Each subclass names its page, and the
 * resume and pause hooks report that name; the account helpers ask AccountManager about the
 * current user.
 */
package com.dramerel.android.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Fragment的基类
 * <p/>
 * The same page statistics and account helpers as BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 当前显示的页面的名字(主要用于umeng统计)
     */
    protected abstract String currPageName();

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same name, so currPageName should return the same
        // value on resume and on pause.
        MobclickAgent.onPageStart(currPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(currPageName());
    }

    /**
     * 判断是否登录
     */
    protected boolean isLogin() {
        return AccountManager.getInstance(getActivity()).isLogin();
    }

    protected boolean isLoggedIn() {
        return isLogin();
    }

    protected void login() {
        startActivity(new Intent(getActivity().getApplicationContext(), LoginActivity.class));
    }

    protected int getAccountUserId() {
        return AccountManager.getInstance(getActivity()).getUid();
    }
}
