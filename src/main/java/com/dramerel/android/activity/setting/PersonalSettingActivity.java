/*
 * Personal settings screen with three rows that open web pages through WebActivity, plus an
 * optional line showing a disable date. onInitParams reads the "svip" and "disableDate" extras
 * into fields, and setupViews uses them, so the extras must be read before the views are set up.
 */
package com.dramerel.android.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.Config;

public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty but is replaced by the intent extra, which is null when the extra is absent.
     */
    private String sSVIP = "";
    private String sDisableDate = "";

    private TextView disableTv = null;


    @Override
    public void onClick(View v) {
        // Each row opens its Config URL in WebActivity with its own title string.
        switch (v.getId()) {
            case R.id.layout_level_introduction:
                startActivity(WebActivity.createIntent(this, Config.GRADE_INFO, "等级说明"));

                break;
            case R.id.layout_improve_level:
                startActivity(WebActivity.createIntent(this, Config.HOW_TO_RISE_GRADE, "如何提升等级"));

                break;
            case R.id.layout_about_vip:
                startActivity(WebActivity.createIntent(this, Config.ABOUT_SVIP, "关于SVIP特权"));
                break;
        }
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        sSVIP = intent.getStringExtra("svip");
        sDisableDate = intent.getStringExtra("disableDate");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_setting);
        topTitleView.setTitle(R.string.label_personal_setting);

        View layout_level_introduction = findViewById(R.id.layout_level_introduction);
        layout_level_introduction.setOnClickListener(this);

        View layout_improve_level = findViewById(R.id.layout_improve_level);
        layout_improve_level.setOnClickListener(this);

        View layout_about_vip = findViewById(R.id.layout_about_vip);
        layout_about_vip.setOnClickListener(this);

        disableTv = (TextView) findViewById(R.id.disable_date);
        // Only an svip value of "3" shows the line; the disable date is formatted into
        // R.string.disable_date and rendered as HTML.
        if (sSVIP.equals("3")){
            disableTv.setVisibility(View.VISIBLE);
            disableTv.setText(Html.fromHtml(String.format(getString(R.string.disable_date), sDisableDate)));
        }else{
            disableTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected String currActivityName() {
        return "个人设置界面";
    }
}
