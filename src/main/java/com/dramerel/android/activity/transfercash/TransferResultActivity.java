/*
 * Shows the outcome of a cash transfer in one of three panels, chosen by an int type extra. The
 * static show overloads put the type and that type's string extras into an Intent. onInitParams
 * reads only the extras the chosen type uses, and setupViews inflates the layout and lets initView
 * hide the other two panels and fill the remaining one. For the free/regular success type it also
 * asks the server for the result by the ids string, and pareseData replaces the two placeholder
 * rows with the returned amount and time.
 */
package com.dramerel.android.activity.transfercash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.TransferResultBean;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.BaseAdapterTools.BaseAdapterHelper;
import com.dramerel.android.widget.BaseAdapterTools.QuickAdapter;
import com.dramerel.android.widget.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class TransferResultActivity extends BaseActivity {

    private ImageView mImageText;
    private ImageView mImageTitle;
    /**
     * Selected panel, one of the three TYPE_ constants below; onInitParams sets it, and setupViews
     * and initView both branch on it.
     */
    private int type = 0;
    /**
     * Intent extra key shared by every show overload and by onInitParams.
     */
    private static final String TYPE = "type";
    public static final int TYPE_TRANSFER_CASH_SUCCESS_MARKET = 0;
    public static final int TYPE_TRANSFER_CASH_SUCCESS_FREE_REGULAR = 1;
    public static final int TYPE_TRANSFERING = 2;

    private LinearLayout mTransferParent;
    private LinearLayout mSuccessFreeParent;
    private LinearLayout mSuccessMarketParent;
    private TextView mTransferTip2;
    private TextView mTransferingTip3;
    private TextView mMarketTip2;
    private TextView mMarketTip3;
    private RelativeLayout mItemparent;
    private ListView mListview;

    private static final String TRANSFERING_TIME = "transfer_time";
    /**
     * These string fields start as "0" so that initView's length() calls and String.format have a
     * value when an extra was never passed.
     */
    private String mMoneyCount = "0";
    private static final String MONEY_COUNT = "money_count";
    private String mTransferTime = "0";
    private static final String SUCCESS_IDS = "success_ids";
    private String mSuccessIds = "0";
    private static final String MONEY_MARKET = "money_market";
    private static final String DISK_FEE = "disk_fee";
    private String mMoneyMarket = "0";
    private String mDiskFee = "0";

    private Button mTransferRecord;
    private Button mHome;

    /**
     * Adapter rows for the free/regular panel, in a fixed order that convert depends on: index 0
     * is the amount, index 1 is the time.
     */
    private List<String> list = new ArrayList<>();
    private QuickAdapter<String> mAdapter;

    /**
     * Passes only the type, so every string field keeps its "0" default.
     */
    public static void show(Activity mActivity, int type) {
        Intent intent = new Intent(mActivity, TransferResultActivity.class);
        intent.putExtra(TYPE, type);
        mActivity.startActivity(intent);
    }

    /**
     * Used with TYPE_TRANSFERING; onInitParams reads moneyCount and Time only for that type.
     */
    public static void show(Activity mActivity, int type, String moneyCount, String Time) {
        Intent intent = new Intent(mActivity, TransferResultActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(MONEY_COUNT, moneyCount);
        intent.putExtra(TRANSFERING_TIME, Time);
        mActivity.startActivity(intent);
    }

    /**
     * Used with the free/regular success type; successIds is later sent to the server by
     * requestData.
     */
    public static void show(Activity mActivity, int type, String successIds) {
        Intent intent = new Intent(mActivity, TransferResultActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(SUCCESS_IDS, successIds);
        mActivity.startActivity(intent);
    }

    /**
     * Used with the market success type, whose panel shows moneyMoney and diskFee.
     */
    public static void show(Activity mActivity, int type, String moneyMoney, String diskFee, boolean keyValue) {
        Intent intent = new Intent(mActivity, TransferResultActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(MONEY_MARKET, moneyMoney);
        intent.putExtra(DISK_FEE, diskFee);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // A missing type falls back to 0, which is the market success panel. An absent extra
        // keeps the field's "0" default, because initView calls length() on these fields.
        type = intent.getIntExtra(TYPE, 0);
        if (type == TYPE_TRANSFERING) {
            mMoneyCount = getStringExtra(intent, MONEY_COUNT, mMoneyCount);
            mTransferTime = getStringExtra(intent, TRANSFERING_TIME, mTransferTime);
        } else if (type == TYPE_TRANSFER_CASH_SUCCESS_FREE_REGULAR) {
            mSuccessIds = getStringExtra(intent, SUCCESS_IDS, mSuccessIds);
        } else if (type == TYPE_TRANSFER_CASH_SUCCESS_MARKET) {
            mMoneyMarket = getStringExtra(intent, MONEY_MARKET, mMoneyMarket);
            mDiskFee = getStringExtra(intent, DISK_FEE, mDiskFee);
        }
    }

    /**
     * Returns the extra, or the given fallback when it is absent; for example, a missing
     * MONEY_COUNT leaves mMoneyCount at "0".
     */
    private static String getStringExtra(Intent intent, String name, String fallback) {
        String value = intent.getStringExtra(name);
        return value != null ? value : fallback;
    }

    /**
     * The layout must be set before initView, because initView looks up every view by id. The
     * request runs only for the free/regular type, since only that branch creates mAdapter, which
     * pareseData updates.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_result);
        initView();
        if (type == TYPE_TRANSFER_CASH_SUCCESS_FREE_REGULAR) {
            requestData(mSuccessIds);
        }
    }


    private void initView() {
        topTitleView.setTitle(R.string.transfer_result_title);
        // Hides the left area of the title bar, so the screen is left only through the two buttons
        // below.
        topTitleView.getRootLeftRl().setVisibility(View.GONE);
        mImageText = (ImageView) findViewById(R.id.image_text);
        mImageTitle = (ImageView) findViewById(R.id.result_image1);
        mTransferParent = (LinearLayout) findViewById(R.id.transfing_parent);
        mItemparent = (RelativeLayout) findViewById(R.id.item_parent);
        mTransferingTip3 = (TextView) findViewById(R.id.transfing_tip3);
        mTransferTip2 = (TextView) findViewById(R.id.transfing_tip2);

        mSuccessFreeParent = (LinearLayout) findViewById(R.id.success_free_parent);

        mSuccessMarketParent = (LinearLayout) findViewById(R.id.success_market_parent);
        mMarketTip2 = (TextView) findViewById(R.id.market_tip2);
        mMarketTip3 = (TextView) findViewById(R.id.market_tip3);
        mListview = (ListView) findViewById(R.id.tip3_listview);

        mTransferRecord = (Button) findViewById(R.id.transfer_button);
        mHome = (Button) findViewById(R.id.go_home_button);


        // Both buttons open another screen and call finish(), so back navigation does not return
        // to this result page.
        mTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAssignmentActivity.show(TransferResultActivity.this);
                finish();
            }
        });

        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.show(TransferResultActivity.this);
                finish();
            }
        });
        //判断显示类型，设置内容
        switch (type) {
            case TYPE_TRANSFERING:
                mSuccessFreeParent.setVisibility(View.GONE);
                mSuccessMarketParent.setVisibility(View.GONE);
                mTransferParent.setVisibility(View.VISIBLE);
                mTransferTip2.setText("" + mMoneyCount);
                // The range passed to setStringColor starts at 7 and grows with the time text; for
                // example, a time of "24" gives 7 and 9.
                UiHelper.setStringColor(7, 7 + mTransferTime.length(), 0, 0, String.format(getString(R.string.result_tip_11), mTransferTime), mTransferingTip3, "#e7343a", "#666666");
                // match the item's width to the tip text once it has been laid out
                mTransferingTip3.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = mItemparent.getLayoutParams();
                        layoutParams.width = mTransferingTip3.getWidth();
                        mItemparent.setLayoutParams(layoutParams);
                    }
                });
                mImageText.setImageResource(R.drawable.transfing_tip_image);
                mImageTitle.setImageResource(R.drawable.pic_ing);
                break;
            case TYPE_TRANSFER_CASH_SUCCESS_FREE_REGULAR:
                mTransferParent.setVisibility(View.GONE);
                mSuccessMarketParent.setVisibility(View.GONE);
                mSuccessFreeParent.setVisibility(View.VISIBLE);
                // Placeholder rows show until the response arrives. On failure they stay: "0.00"
                // as the amount and "--" as the time.
                list.add("0.00");
                list.add("--");
                mAdapter = new QuickAdapter<String>(this, R.layout.item_transfer_result, list) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {
                        // Row 0 gets the amount label with larger, darker text (sp_16,
                        // color_333333). Every later row gets the time label with smaller, grey
                        // text (sp_13, color_666666).
                        if (helper.getPosition() == 0) {
                            helper.setText(R.id.date_tip, getString(R.string.result_tip_12));
                            TextView textView = (TextView) helper.getView().findViewById(R.id.date_tv);
                            textView.setTextColor(getResources().getColor(R.color.color_333333));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                            helper.setText(R.id.date_tv, item);
                        } else {
                            helper.setText(R.id.date_tip, getString(R.string.result_tip_13));
                            TextView textView = (TextView) helper.getView().findViewById(R.id.date_tv);
                            textView.setTextColor(getResources().getColor(R.color.color_666666));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_13));
                            helper.setText(R.id.date_tv, item);
                        }
                    }
                };
                mListview.setAdapter(mAdapter);
                UiHelper.setListViewHeightBasedOnChildren(mListview);
                mImageText.setImageResource(R.drawable.free_success_text);
                mImageTitle.setImageResource(R.drawable.pic_success);
                break;
            case TYPE_TRANSFER_CASH_SUCCESS_MARKET:
                mTransferParent.setVisibility(View.GONE);
                mSuccessMarketParent.setVisibility(View.VISIBLE);
                mSuccessFreeParent.setVisibility(View.GONE);
                // The market line uses start 10 and end 10 plus the amount's length. The fee line
                // uses start 8 and end 9 plus the fee's length, so a fee of "5" gives 8 and 10.
                UiHelper.setStringColor(10, 10 + mMoneyMarket.length(), 0, 0, String.format(getString(R.string.result_tip_1), mMoneyMarket), mMarketTip2, "#e7343a", "#666666");
                UiHelper.setStringColor(8, 9 + mDiskFee.length(), 0, 0, String.format(getString(R.string.result_tip_2), mDiskFee), mMarketTip3, "#e7343a", "#666666");
                mImageText.setImageResource(R.drawable.free_success_text);
                mImageTitle.setImageResource(R.drawable.pic_success);
                break;
        }

    }

    @Override
    protected String currActivityName() {
        return null;
    }

    /**
     * The request is built from the account's user id and the ids string, and the response is cast
     * to TransferResultBean. On failure, only a toast with the error is shown and the placeholder
     * rows stay.
     */
    private void requestData(String transferIds) {
        BaseInput<Object> input = TransferResultBean.Input.buildInput(getAccountUserId(), transferIds);
        httpRequestEntrance(input, new RequestListener() {
            @Override
            public void success(int requestType, Object response) {
                TransferResultBean backInputBean = (TransferResultBean) response;
                pareseData(backInputBean);
            }

            @Override
            public void fail(int requestType, String error) {
                WordUtil.showToast(TransferResultActivity.this, error);
            }
        }, RequestType.TRANSFER_RESULT, true, true);
    }

    /**
     * Refills the list in the same amount-then-time order used by the placeholders and by convert,
     * then hands it to replaceAll so the ListView redraws.
     */
    private void pareseData(TransferResultBean transferResultBean) {
        list.clear();
        list.add(transferResultBean.data.cashed);
        list.add(transferResultBean.data.time);
        mAdapter.replaceAll(list);
    }
}
