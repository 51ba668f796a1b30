/*
 * Home-screen card for one plan item. setPlanData copies an HlcHomeInfo.HlcHomePlanItem into the
 * title, tag, rate and button views and keeps the item for the button's click handler. The rate is
 * split at its first dot into an integer part and a fractional part, both drawn in a font loaded
 * from assets, and an added-rate segment is shown when present. The remaining amount decides both
 * the button text and where a click leads. setPlanData and the click handler each parse it
 * independently with the same zero test.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.MainActivity;
import com.dramerel.android.activity.product.OptimizationDetailActivity;
import com.dramerel.android.model.HlcHomeInfo;

public class IndexPlanItem extends LinearLayout {

    private Context context;
    private TextView title;
    private TextView activityTip;
    private TextView rate;
    private TextView rateOther;
    private TextView rateUnit;
    private TextView rateCombine;
    private TextView extraRate;
    private TextView extraRateUnit;
    private TextView rateName;
    private TextView loanButton;
    /**
     * Null until setPlanData receives a non-null item. The click handler reads this field at click
     * time, so it always acts on the latest data.
     */
    private HlcHomeInfo.HlcHomePlanItem planItem;

    public IndexPlanItem(Context context) {
        super(context);
        initView(context);
    }

    public IndexPlanItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexPlanItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.widget_index_plan_item, this);
        title = (TextView) findViewById(R.id.item_plan_title);
        activityTip = (TextView) findViewById(R.id.item_plan_activity_tip);
        rate = (TextView) findViewById(R.id.item_plan_rate);
        rateOther = (TextView) findViewById(R.id.item_plan_rate_other);
        rateUnit = (TextView) findViewById(R.id.item_plan_rate_unit);
        rateCombine = (TextView) findViewById(R.id.item_plan_rate_combine);
        extraRate = (TextView) findViewById(R.id.item_plan_extra_rate);
        extraRateUnit = (TextView) findViewById(R.id.item_plan_extra_rate_unit);
        rateName = (TextView) findViewById(R.id.item_plan_rate_name);
        loanButton = (TextView) findViewById(R.id.item_plan_loan);
        loanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Examples: "1,000.00" has its comma stripped, parses to 1000.0, counts as not
                // sold out and opens the detail screen. "0.00" parses to 0 and counts as sold out.
                // "abc" throws, the exception is swallowed and it counts as not sold out.
                boolean isSoldOut = false;
                if (planItem != null && !TextUtils.isEmpty(planItem.leftAmount)) {
                    try {
                        double lessAmount = Double.parseDouble(planItem.leftAmount.replace(",", ""));
                        if (lessAmount == 0) {
                            isSoldOut = true;
                        }
                    } catch (Exception e) {

                    }
                    if (isSoldOut) {
                        // A sold-out plan sends the user to MainActivity's "product_fragment" with
                        // "plan_object", the same destination used below when there is no item or
                        // no amount.
                        MainActivity.start(IndexPlanItem.this.context, "product_fragment", "plan_object");
                    } else {
                        Intent intent = new Intent(IndexPlanItem.this.context, OptimizationDetailActivity.class);
                        // The detail screen receives the plan's pdpId under the extra key "dppid".
                        intent.putExtra("dppid", planItem.pdpId);
                        IndexPlanItem.this.context.startActivity(intent);
                    }
                } else {
                    MainActivity.start(IndexPlanItem.this.context, "product_fragment", "plan_object");
                }
            }
        });
    }

    public void setPlanData(HlcHomeInfo.HlcHomePlanItem planItem) {
        // A null argument is ignored, so the views keep their previous content. An empty name or
        // rate name also leaves the old text in place, whereas an empty tag hides the tag view.
        if (planItem != null) {
            this.planItem = planItem;
            if (!TextUtils.isEmpty(planItem.projectName)) {
                title.setText(planItem.projectName);
            }
            if (!TextUtils.isEmpty(planItem.projectTag)) {
                activityTip.setVisibility(View.VISIBLE);
                activityTip.setText(planItem.projectTag);
            } else {
                activityTip.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(planItem.yearRateName)) {
                rateName.setText(planItem.yearRateName);
            }
            // The typeface is created from assets again on every setPlanData call.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SansSerifFLF-Demibold.ttf");
            if (!TextUtils.isEmpty(planItem.projectRate)) {
                if (planItem.projectRate.contains(".")) {
                    String ra = "";
                    String ateOther = "";
                    try {
                        // Example: "8.50" has its dot at index 1, giving ra "8" and ateOther
                        // ".50", with the dot kept in the second part. ".5" has its dot at index
                        // 0, so both parts stay empty and the whole string goes into rate with
                        // rateOther hidden.
                        int index = planItem.projectRate.indexOf(".");
                        if (index > 0) {
                            ra = planItem.projectRate.substring(0, index);
                            ateOther = planItem.projectRate.substring(index);
                        }
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(ra) && !TextUtils.isEmpty(ateOther)) {
                        rate.setTypeface(typeface);
                        rate.setText(ra);
                        rateOther.setVisibility(View.VISIBLE);
                        rateOther.setTypeface(typeface);
                        rateOther.setText(ateOther);
                    } else {
                        rate.setTypeface(typeface);
                        rate.setText(planItem.projectRate);
                        rateOther.setVisibility(View.GONE);
                    }
                } else {
                    rate.setTypeface(typeface);
                    rate.setText(planItem.projectRate);
                    rateOther.setVisibility(View.GONE);
                }
                // The added rate is shown only when a base rate exists. An empty base rate shows
                // "--" and hides every extra-rate view, whatever projectAddRate holds.
                if (!TextUtils.isEmpty(planItem.projectAddRate)) {
                    rateCombine.setVisibility(View.VISIBLE);
                    extraRate.setVisibility(View.VISIBLE);
                    extraRateUnit.setVisibility(View.VISIBLE);
                    extraRate.setTypeface(typeface);
                    extraRate.setText(planItem.projectAddRate);
                } else {
                    rateCombine.setVisibility(View.GONE);
                    extraRate.setVisibility(View.GONE);
                    extraRateUnit.setVisibility(View.GONE);
                }
            } else {
                rate.setText("--");
                rateOther.setVisibility(View.GONE);
                rateCombine.setVisibility(View.GONE);
                extraRate.setVisibility(View.GONE);
                extraRateUnit.setVisibility(View.GONE);
            }
            // The labels read "sold out" and "authorize lending". An unparseable amount gets the
            // lending label, which matches the click handler sending it to the detail screen.
            if (!TextUtils.isEmpty(planItem.leftAmount)) {
                boolean isSoldOut = false;
                try {
                    double lessAmount = Double.parseDouble(planItem.leftAmount.replace(",", ""));
                    if (lessAmount == 0) {
                        isSoldOut = true;
                    }
                } catch (Exception e) {

                }
                if (isSoldOut) {
                    loanButton.setText("已售罄");
                } else {
                    loanButton.setText("授权出借");
                }
            } else {
                loanButton.setText("已售罄");
            }
        }
    }
}
