/*
 * Shows a one-off result screen built entirely from Intent extras. newIntent packs the type,
 * message, optional tip and button label; onInitParams reads them back; setupViews then inflates
 * the layout, binds the views and renders them, in that order. The result type picks the image,
 * whether the customer-service link shows, and what the button does. The back key is swallowed, so
 * the result button is the way out.
 */
package com.dramerel.android.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.util.CustomerServiceCaller;

public class CommonResultActivity extends BaseActivity {

    private int resultType; //1-成功，2-其他异常的提示
    private String title;
    /**
     * Main message, placed in resultTitle rather than the title bar.
     */
    private String content;
    private String tip;
    private String buttonContent;

    private ImageView resultImage;
    private TextView resultTitle;
    private TextView resultTip;
    private TextView resultButton;
    private TextView contactCustomerView;

    /**
     * The extra keys must match those read in onInitParams. A null or empty content or
     * buttonContent makes the screen close itself.
     */
    public static Intent newIntent(Context context, int resultType, String title, String content, String tip, String buttonContent) {
        Intent intent = new Intent(context, CommonResultActivity.class);
        intent.putExtra("common_result_type", resultType);
        intent.putExtra("common_result_title", title);
        intent.putExtra("common_result_content", content);
        intent.putExtra("common_result_tip", tip);
        intent.putExtra("common_result_button_content", buttonContent);
        return intent;
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        if (intent != null) {
            // A missing type defaults to 2, so a caller that omits it gets the non-success image
            // and the customer-service link.
            resultType = intent.getIntExtra("common_result_type", 2);
            title = intent.getStringExtra("common_result_title");
            content = intent.getStringExtra("common_result_content");
            tip = intent.getStringExtra("common_result_tip");
            buttonContent = intent.getStringExtra("common_result_button_content");
        }

        // Content and button label are both required; without either, the screen finishes instead
        // of showing a blank result.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(buttonContent)) {
            finish();
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_result);
        initViews();
        showResult();
    }

    private void initViews() {
        // Hides the left part of the title bar.
        titleBar.getRootLeftRl().setVisibility(View.GONE);

        resultImage = (ImageView) findViewById(R.id.result_img);
        resultTitle = (TextView) findViewById(R.id.result_title);
        resultTip = (TextView) findViewById(R.id.result_tip);
        resultButton = (TextView) findViewById(R.id.result_btn);
        contactCustomerView = (TextView) findViewById(R.id.contact_customer);
        contactCustomerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServiceCaller(CommonResultActivity.this).call();
            }
        });
    }

    private void showResult() {
        // Only type 1 counts as success; every other value, including the default 2, takes the
        // error branch.
        if (1 == resultType) {
            resultImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_success));
            contactCustomerView.setVisibility(View.GONE);
        } else {
            resultImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_network));
            contactCustomerView.setVisibility(View.VISIBLE);
        }

        titleBar.setTitle(title);
        resultTitle.setText(content);

        // The tip is optional and is collapsed with GONE when empty, so it takes no space.
        if(!TextUtils.isEmpty(tip)) {
            resultTip.setText(tip);
            resultTip.setVisibility(View.VISIBLE);
        } else {
            resultTip.setVisibility(View.GONE);
        }

        resultButton.setText(buttonContent);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success opens the home screen; any other type just closes this screen.
                if (1 == resultType) {
                    HomeActivity.show(CommonResultActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected String currActivityName() {
        return "通用结果页面";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back does nothing here; other keys go to
        // the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
