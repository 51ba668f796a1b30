/*
 * Static project information screen: two text blocks from string resources are rendered as HTML,
 * and a button leads to the home screen. No request is made and no extras are read.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.base.BaseActivity;

/**
 * 项目信息
 */
public class ProjectInfoActivity extends BaseActivity {

    private TextView projectInfoTv1 = null;//项目信息内容详情
    private TextView projectInfoTv2 = null;//项目信息内容风险

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ProjectInfoActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle(R.string.activity_project_info);
        setContentView(R.layout.activity_project_info);

        projectInfoTv1 = (TextView) findViewById(R.id.project_info_tv1);
        // Html.fromHtml turns the markup in the resource into styled text for the TextView.
        projectInfoTv1.setText(Html.fromHtml(getResources().getString(R.string.project_info_content1)));

        projectInfoTv2 = (TextView) findViewById(R.id.project_info_tv2);
        projectInfoTv2.setText(Html.fromHtml(getResources().getString(R.string.project_info_content3)));

        findViewById(R.id.project_info_goto_invest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over to HomeActivity.show with true; what the flag selects is decided
                // there.
                HomeActivity.show(ProjectInfoActivity.this, true);
            }
        });
    }

    @Override
    protected String currActivityName() {
        return getResources().getString(R.string.activity_project_info);
    }
}
