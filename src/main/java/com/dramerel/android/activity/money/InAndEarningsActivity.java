/*
 * Hosts a two-tab screen whose fragments show annualized return or earning records, each filtered
 * by one of three types chosen in a custom title bar. iChooseType holds the chosen type and
 * iWhichTab the visible tab; both start at 0. initView wires the clicks and opens the annualized
 * tab for the total type. Choosing a type rebuilds the annualized fragment. Tapping the other tab
 * builds a new fragment for the current type through switchFragment, and changeTabState recolors
 * the tab bar.
 */
package com.dramerel.android.activity.money;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;

/**
 * <p/>
 * 年化收益率和收益记录界面
 */
public class InAndEarningsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 年华率Tab下标
     */
    private static final int TAB_ANNUALIZED_RATE_OF_RETURN = 0;

    /**
     * 收益记录Tab下标
     */
    private static final int TAB_EARNING_RECORDS = 1;

    /**
     * Type codes passed to the fragments' newInstance. setTitleBtnTwo and setTitleBtnThree compare
     * against the literals 10 and 11, so those must stay equal to these values.
     */
    public static final int  InAndEarningsCurrent  = 10;
    public static final int  InAndEarningsPeriod  = 11;
    public static final int  InAndEarningsTotal  = 21;
    private TextView title_btn_left;
    private TextView title_btn_middle;
    private TextView title_btn_right;

    /**
     * Starts at 0, which matches no type code, so the first setTitleBtnOne call in initView passes
     * its guard and sets it to 21.
     */
    private int iChooseType = 0;
    private LinearLayout ic_back;

    //fragment
    private AnnualizedRateOfReturnFragment mAnnualizedRateOfReturnFragment;
    private EarningRecordsFragment mEarningRecordsFragment;
    /**
     * Starts at 0, equal to TAB_ANNUALIZED_RATE_OF_RETURN, the tab initView opens.
     */
    private int iWhichTab = 0;
    private TextView label_annualized_rate_of_return;
    private TextView label_earning_records;
    private ImageView iv_annualized_rate_of_return;
    private ImageView iv_earning_records;


    private void initView() {
        iv_earning_records = (ImageView) findViewById(R.id.iv_earning_records);
        iv_annualized_rate_of_return = (ImageView) findViewById(R.id.iv_annualized_rate_of_return);
        label_annualized_rate_of_return = (TextView) findViewById(R.id.label_annualized_rate_of_return);
        label_earning_records = (TextView) findViewById(R.id.label_earning_records);

        title_btn_left = (TextView) findViewById(R.id.title_btn_left);
        title_btn_middle = (TextView) findViewById(R.id.title_btn_middle);
        title_btn_right = (TextView) findViewById(R.id.title_btn_right);
        ic_back = (LinearLayout) findViewById(R.id.ic_back);

        ic_back.setOnClickListener(this);
        title_btn_left.setOnClickListener(this);
        title_btn_middle.setOnClickListener(this);
        title_btn_right.setOnClickListener(this);

        title_btn_left.setText("综合");
        title_btn_middle.setText("活期");
        title_btn_right.setText("定期");

        LinearLayout layout_annualized_rate_of_return = (LinearLayout) findViewById(R.id.layout_annualized_rate_of_return);
        LinearLayout layout_earning_records = (LinearLayout) findViewById(R.id.layout_earning_records);

        layout_annualized_rate_of_return.setOnClickListener(this);
        layout_earning_records.setOnClickListener(this);
        // The fragment is created before setTitleBtnOne sets iChooseType, so 21 is passed directly
        // rather than read from the field.
        getAnnualizedRateOfReturnFragment(21);//默认显示综合(21)
        setTitleBtnOne();
    }

    /**
     * 切换Tab状态
     */
    private void changeTabState(int whichTab) {
        // Recorded so onClick can ignore taps on the tab already shown.
        iWhichTab = whichTab;

        int colorChosen = getResources().getColor(R.color.hlc_red_btn_color_1);
        int colorGray = getResources().getColor(R.color.gray_text_3);

        // The selected tab gets the chosen color and the _sel icon; the other gets gray and its
        // plain icon.
        if (whichTab == TAB_ANNUALIZED_RATE_OF_RETURN) {
            iv_annualized_rate_of_return.setImageResource(R.drawable.ic_annualized_rate_ofreturn_sel);

            label_annualized_rate_of_return.setTextColor(colorChosen);

            iv_earning_records.setImageResource(R.drawable.ic_transaction_records);
            label_earning_records.setTextColor(colorGray);

        } else {
            iv_annualized_rate_of_return.setImageResource(R.drawable.ic_annualized_rate_ofreturn);

            label_annualized_rate_of_return.setTextColor(colorGray);

            iv_earning_records.setImageResource(R.drawable.ic_transaction_records_sel);
            label_earning_records.setTextColor(colorChosen);

        }
    }

    @Override
    protected String currActivityName() {
        return "年华和收益界面";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Each title-button method returns false when its type is already chosen, so repeated
            // taps do nothing. A newly chosen type always shows the annualized tab, even if
            // earning records was open.
            case R.id.title_btn_left:
                if (setTitleBtnOne()) {
                    getAnnualizedRateOfReturnFragment(iChooseType);
                }
                break;
            case R.id.title_btn_middle:
                if (setTitleBtnTwo()) {
                    getAnnualizedRateOfReturnFragment(iChooseType);
                }
                break;
            case R.id.title_btn_right:
                if (setTitleBtnThree()) {
                    getAnnualizedRateOfReturnFragment(iChooseType);
                }
                break;
            case R.id.ic_back:
                finish();
                break;
            case R.id.layout_annualized_rate_of_return:
                // Taps on the visible tab are ignored. Switching tabs builds a new fragment for
                // the current type each time instead of reusing the stored one.
                if (iWhichTab != TAB_ANNUALIZED_RATE_OF_RETURN) {
                    getAnnualizedRateOfReturnFragment(iChooseType);
                }
                break;
            case R.id.layout_earning_records:
                if (iWhichTab != TAB_EARNING_RECORDS) {
                    mEarningRecordsFragment = EarningRecordsFragment.newInstance(iChooseType);
                    switchFragment(mEarningRecordsFragment);
                    changeTabState(TAB_EARNING_RECORDS);
                }

                break;
        }
    }

    /**
     * Always creates a new fragment for iType and marks the annualized tab as selected.
     */
    private void getAnnualizedRateOfReturnFragment(int iType) {
        mAnnualizedRateOfReturnFragment = AnnualizedRateOfReturnFragment.newInstance(iType);
        switchFragment(mAnnualizedRateOfReturnFragment);

        changeTabState(TAB_ANNUALIZED_RATE_OF_RETURN);
    }


    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_in_and_earnings);
        // The shared title bar is hidden because this layout has its own title buttons; top
        // padding equal to BaseApplication.getTitleheight() moves the content down by that height.
        topTitleView.getRootRl().setVisibility(View.GONE);
        findViewById(R.id.earning_rl).setPadding(0, BaseApplication.getTitleheight(), 0, 0);
        initView();
    }

    /**
     * Highlights the left button in full white (alpha 255) at size 21 and dims the others to alpha
     * 128 at size 17. It returns false and changes nothing when the total type is already chosen.
     */
    private boolean setTitleBtnOne() {
        if (iChooseType == InAndEarningsTotal) {
            return false;
        }
        title_btn_left.setTextColor(Color.argb(255, 255, 255, 255));
        title_btn_middle.setTextColor(Color.argb(128, 255, 255, 255));
        title_btn_right.setTextColor(Color.argb(128, 255, 255, 255));

        title_btn_left.setTextSize(21);
        title_btn_middle.setTextSize(17);
        title_btn_right.setTextSize(17);
        iChooseType = InAndEarningsTotal;
        return true;
    }

    /**
     * Same pattern for the middle button and the current type, 10.
     */
    private boolean setTitleBtnTwo() {
        if (iChooseType == 10) {
            return false;
        }
        title_btn_left.setTextColor(Color.argb(128, 255, 255, 255));
        title_btn_middle.setTextColor(Color.argb(255, 255, 255, 255));
        title_btn_right.setTextColor(Color.argb(128, 255, 255, 255));

        title_btn_left.setTextSize(17);
        title_btn_middle.setTextSize(21);
        title_btn_right.setTextSize(17);
        iChooseType = InAndEarningsCurrent;
        return true;
    }

    /**
     * Same pattern for the right button and the period type, 11.
     */
    private boolean setTitleBtnThree() {
        if (iChooseType == 11) {
            return false;
        }
        title_btn_left.setTextColor(Color.argb(128, 255, 255, 255));
        title_btn_middle.setTextColor(Color.argb(128, 255, 255, 255));
        title_btn_right.setTextColor(Color.argb(255, 255, 255, 255));

        title_btn_left.setTextSize(17);
        title_btn_middle.setTextSize(17);
        title_btn_right.setTextSize(21);
        iChooseType =InAndEarningsPeriod;
        return true;
    }
}
