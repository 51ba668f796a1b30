/*
 * Fills a vertical header, inflated from layout_optimization_head into this view, with a plan's
 * figures. Each setter formats one value into its own text view. The setters share no state and
 * can be called in any order. setDescList rebuilds its rows on every call, and setSaleOut switches
 * between the sold-out label and a layout supplied by the caller.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.OptimizationBean;
import com.dramerel.android.util.AmountFormatter;

import java.util.ArrayList;

/**
 * Head of a directed plan's detail: rate (plus the added rate), remaining amount and least amount,
 * lock days, the plan's description rows and its activity name; sold out hides the invest button.
 */
public class OptimeizationHeadLayout extends LinearLayout {

    private TextView rateText, addText, remainText, minText, lockText, actText, saleOutText;
    private LinearLayout descLayout;

    public OptimeizationHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_optimization_head, this);
        rateText = (TextView) findViewById(R.id.head_rate);
        addText = (TextView) findViewById(R.id.head_add);
        remainText = (TextView) findViewById(R.id.head_remain);
        minText = (TextView) findViewById(R.id.head_min_invest);
        lockText = (TextView) findViewById(R.id.head_lock_days);
        actText = (TextView) findViewById(R.id.head_act_name);
        saleOutText = (TextView) findViewById(R.id.head_sale_out);
        descLayout = (LinearLayout) findViewById(R.id.head_desc_list);
    }

    public void setTvRate1(String rate) {
        rateText.setText(rate + "%");
    }

    public void setTvAmount(String remain, String minInvest) {
        remainText.setText("剩余可投" + AmountFormatter.formatRemain(remain) + "元");
        minText.setText(minInvest + "元起投");
    }

    /**
     * Hidden when the added rate is zero; otherwise Double's text form is used, so 1.5 shows
     * "+1.5%" and 2 shows "+2.0%".
     */
    public void setTvAdd(double add) {
        addText.setVisibility(add != 0 ? VISIBLE : GONE);
        addText.setText("+" + add + "%");
    }

    public void setTvEndDayValue(String lockDays) {
        lockText.setText("锁定期" + lockDays + "天");
    }

    public void setDescList(ArrayList<OptimizationBean.DppDescBean> descList) {
        // Old rows are removed first, so repeated calls replace the list; null leaves it empty.
        descLayout.removeAllViews();
        if (descList != null) {
            for (OptimizationBean.DppDescBean desc : descList) {
                TextView row = new TextView(getContext());
                row.setText(desc.getName() + "：" + desc.getDesc());
                descLayout.addView(row);
            }
        }
    }

    public void setActName(String actName, boolean show) {
        // Shown only when show is true and the name is not empty.
        actText.setVisibility(show && !TextUtils.isEmpty(actName) ? VISIBLE : GONE);
        actText.setText(actName);
    }

    /** Nothing left to lend: "已售罄" instead of the invest button. */
    public void setSaleOut(String remain, String minRate, RelativeLayout investLayout) {
        // Thousands separators are stripped before parsing, so "1,200.50" reads as 1200.5 and is
        // not sold out. "", null or "0" count as sold out. Any other non-numeric text makes
        // parseDouble throw.
        boolean saleOut = TextUtils.isEmpty(remain) || Double.parseDouble(remain.replace(",", "")) <= 0;
        saleOutText.setVisibility(saleOut ? VISIBLE : GONE);
        investLayout.setVisibility(saleOut ? View.GONE : View.VISIBLE);
    }
}
