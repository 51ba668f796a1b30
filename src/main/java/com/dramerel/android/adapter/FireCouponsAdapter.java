/*
 * Binds coupons into rows of one shared layout. For the unused list, it also lets the user spend a
 * coupon through a server request. The adapter-wide type, fixed in the constructor, says whether
 * the rows are unused, in use or used, which decides the action area each row shows. Each coupon's
 * ctype decides the row's background, icon, label and rate text. Rows arrive through setDatas; a
 * confirmed use runs doUse, then the server reply, then a result dialog and removal of that coupon
 * from the shared list, while ctype 5 coupons send the user to the invest screen instead.
 */
package com.dramerel.android.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.model.CouponsConsume;
import com.dramerel.android.model.FireCoupons;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class FireCouponsAdapter extends android.widget.BaseAdapter {

    //券的种类 (ctype)
    private static final int TYPE_DAY_COUPONS = 1;
    private static final int TYPE_MONTH_COUPONS = 2;
    private static final int TYPE_SHENG_HUO_LING_COUPONS = 3;
    private static final int TYPE_EXPERIENCES_COUPONS = 4;
    private static final int TYPE_DAI_JIN_COUPONS = 5;
    //列表类型: 未使用, 使用中, 已使用
    private static final int TYPE_UNUSE = 1;
    private static final int TYPE_USING = 2;
    private static final int TYPE_USED = 3;

    private BaseActivity context;
    /**
     * Rows backing the adapter; setDatas copies elements into it with addAll, and doUse removes
     * from it.
     */
    private List<FireCoupons.Info> list = new ArrayList<>();
    private int type;
    /**
     * When true, the footer view of the last row is hidden; set through setNoMore and read on each
     * bind.
     */
    public boolean isNoMore = false;
    private AccountManager accountManager;
    /**
     * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public LinearLayout ll_item_day;//item的背景
        public LinearLayout ll_use;
        public ImageView imgCouponType;//优惠券类型:定期力财券和活力财券
        public LinearLayout ll_liji;

        public TextView tv_rate;//收益率
        public TextView tv_effect;//圈子里显示的效果
        public TextView label_text;//红包的标签, 例如:+
        public TextView tv_use;
        public TextView tv_usedate;
        public TextView tv_validity;//有效期
        public TextView tv_fire_coupons_source;//来源
        public View view_top;
        public View view_foot;

    }

    /**
     * type must be one of TYPE_UNUSE, TYPE_USING or TYPE_USED; any other value leaves the action
     * areas as the recycled row had them.
     */
    public FireCouponsAdapter(BaseActivity con, int type) {
        this.context = con;
        this.type = type;
        accountManager = AccountManager.getInstance(con);
    }

    public void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    /**
     * With isRefresh the old rows are dropped first: 10 rows plus a refresh of 5 gives 5, while a
     * non-refresh append of 5 gives 15. A null result leaves the rows unchanged but still
     * notifies.
     */
    public void setDatas(List<FireCoupons.Info> result, boolean isRefresh) {
        if (result != null) {
            if (isRefresh)
                list.clear();
            list.addAll(result);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is passed in; otherwise the holder
        // stored in its tag is reused, so every view below must be set on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_day_coupons, null);
            viewHolder.ll_item_day = (LinearLayout) convertView.findViewById(R.id.ll_item_day);
            viewHolder.ll_use = (LinearLayout) convertView.findViewById(R.id.ll_use);
            viewHolder.ll_liji = (LinearLayout) convertView.findViewById(R.id.ll_liji);
            viewHolder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
            viewHolder.tv_validity = (TextView) convertView.findViewById(R.id.tv_validity);
            viewHolder.tv_fire_coupons_source = (TextView) convertView.findViewById(R.id.tv_fire_coupons_source);
            viewHolder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
            viewHolder.tv_usedate = (TextView) convertView.findViewById(R.id.tv_usedate);
            viewHolder.view_top = convertView.findViewById(R.id.view_top);
            viewHolder.tv_effect = (TextView) convertView.findViewById(R.id.tv_effect);
            viewHolder.label_text = (TextView) convertView.findViewById(R.id.label_text);
            viewHolder.view_foot = convertView.findViewById(R.id.fire_coupons_foot_view);
            viewHolder.imgCouponType = (ImageView) convertView.findViewById(R.id.img_coupon_type);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows the top spacer; the else branch resets recycled rows that were
        // first.
        if (position == 0) {
            viewHolder.view_top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_top.setVisibility(View.GONE);
        }

        // The footer is hidden on the last row only once no more pages exist; every other row
        // shows it.
        if (isNoMore && position == getCount() - 1) {
            viewHolder.view_foot.setVisibility(View.GONE);
        } else {
            viewHolder.view_foot.setVisibility(View.VISIBLE);
        }
        final FireCoupons.Info info = list.get(position);

        switch (type) {
            case TYPE_UNUSE:
                //未使用的火苗券显示立即使用
                viewHolder.ll_liji.setVisibility(View.VISIBLE);
                viewHolder.ll_use.setVisibility(View.GONE);
                //使用未使用的火苗券
                viewHolder.ll_liji.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Vouchers (ctype 5) are not spent from this list; their dialog leads to
                        // investing instead. Other kinds ask for confirmation first.
                        if (getItemViewType(position) == TYPE_DAI_JIN_COUPONS) {
                            showDaijinDialog();
                        } else {
                            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
                            dialogBuilder.setMessage("确定是否使用");
                            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.setPositiveButton(R.string.label_ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // info and position are captured at bind time; doUse removes
                                    // the row by id, so a shifted position does not remove the
                                    // wrong coupon.
                                    doUse(info.id, position, info.ctype);
                                    dialog.dismiss();
                                }
                            });
                            dialogBuilder.myShow(dialogBuilder.create());
                        }

                    }
                });
                break;
            case TYPE_USING:
                //使用中的券
                viewHolder.ll_liji.setVisibility(View.GONE);
                viewHolder.ll_use.setVisibility(View.VISIBLE);
                // In-use rows show the remaining-time text and a fixed status string; used rows
                // below show the use date and the server's status text.
                viewHolder.tv_usedate.setText(info.lefted);
                viewHolder.tv_use.setText(R.string.coupon_useing);
                break;
            case TYPE_USED:
                //使用过的券
                viewHolder.ll_liji.setVisibility(View.GONE);
                viewHolder.ll_use.setVisibility(View.VISIBLE);
                viewHolder.tv_usedate.setText(info.consumed);
                viewHolder.tv_use.setText(info.status);
                break;
            default:
                break;
        }

        // Background, icon, label and rate text depend on the coupon's ctype. The used list gets
        // the greyed background variant of each kind.
        switch (getItemViewType(position)) {
            case TYPE_DAY_COUPONS:
                if (type == TYPE_USED)
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_day_coupons_used);
                else
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_day_coupons);
                viewHolder.imgCouponType.setImageResource(R.drawable.ic_current_circle);
                viewHolder.label_text.setText("+");
                // Label size is set in every case that shows label text, because a recycled row
                // may carry the other size.
                viewHolder.label_text.setTextSize(30);
                viewHolder.tv_effect.setText(R.string.coupon_day_info);
                viewHolder.tv_rate.setText(StringUtil.buildInvestString(context, R.string.content_invest_interest, info.rate, 16));
                break;
            case TYPE_MONTH_COUPONS:
                if (type == TYPE_USED)
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_month_coupons_used);
                else
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_month_coupons);
                viewHolder.imgCouponType.setImageResource(R.drawable.ic_current_circle);
                viewHolder.label_text.setText("+");
                viewHolder.label_text.setTextSize(30);
                viewHolder.tv_effect.setText(R.string.coupon_month_info);
                viewHolder.tv_rate.setText(StringUtil.buildInvestString(context, R.string.content_invest_interest, info.rate, 16));
                break;
            case TYPE_SHENG_HUO_LING_COUPONS:
                if (type == TYPE_USED)
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_coupons_shenghuo_ing_used);
                else
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_coupons_shenghuo_ing);
                viewHolder.imgCouponType.setImageResource(R.drawable.ic_current_circle);
                viewHolder.label_text.setText(R.string.coupon_rate_str);
                viewHolder.label_text.setTextSize(15);
                viewHolder.tv_effect.setText(R.string.coupon_sacred_str);
                viewHolder.tv_rate.setText(StringUtil.buildInvestString(context, R.string.content_invest_interest, info.rate, 16));
                break;
            case TYPE_EXPERIENCES_COUPONS:
                if (type == TYPE_USED)
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_coupons_experience_money_used);
                else
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_coupons_experience_money);
                viewHolder.imgCouponType.setImageResource(R.drawable.ic_current_circle);
                // Experience coupons show no label and format their value with the account string
                // rather than the interest one.
                viewHolder.label_text.setText("");
                viewHolder.tv_effect.setText(R.string.coupon_limite_time);
                viewHolder.tv_rate.setText(StringUtil.buildInvestString(context, R.string.content_invest_account, info.rate, 16));
                break;
            case TYPE_DAI_JIN_COUPONS:
                if (type == TYPE_USED)
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_daijin_coupons_used);
                else
                    viewHolder.ll_item_day.setBackgroundResource(R.drawable.ic_daijin_coupons);
                viewHolder.imgCouponType.setImageResource(R.drawable.ic_regular_circle);
                viewHolder.label_text.setText("");
                // For vouchers, rate holds an amount in yuan, and limitm is the minimum single
                // investment at which the voucher applies.
                viewHolder.tv_rate.setText(info.rate + "元");
                viewHolder.tv_effect.setText("效果:单笔投资满" + info.limitm + "元可用");
                break;
        }
        // Source and expiry are filled for every kind, whatever the list type.
        viewHolder.tv_fire_coupons_source.setText(info.source);
        viewHolder.tv_validity.setText("有效期至: " + info.expired);
        return convertView;
    }

    /**
     * type here is the coupon's ctype, shadowing the adapter field; showDialog uses it to choose
     * the success message.
     */
    private void doUse(final int id, final int position, final int type) {
        // The request carries the current user's uid and the coupon id.
        BaseInput<Object> couponsusebody = CouponsConsume.Input.buildInput(accountManager.getUid(), id);
        context.httpRequestEntrance(couponsusebody, new RequestListener() {
            @Override
            public void success(int iType, Object response) {
                // Only the coupon-consume reply is handled; on failure the row stays in the list.
                switch (iType) {
                    case RequestType.COUPONS_CONSUME_TYPE:
                        CouponsConsume couponsConsume = (CouponsConsume) response;
                        showDialog(type, couponsConsume.rate);
                        // The row is removed by its coupon id, because positions may have shifted
                        // since it was bound.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).id == id) {
                                list.remove(i);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void fail(int iType, String error) {

            }
        }, RequestType.COUPONS_CONSUME_TYPE, true, true);

    }

    /**
     * The coupon's ctype (1 to 5) doubles as the view type that drives getView and the click
     * handler.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).ctype;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when doUse removes a row.
        return position;
    }

    /**
     * The experience coupon (ctype 4) gets a fixed message; every other kind shows the rate from
     * the server reply as a percentage.
     */
    public void showDialog(int type, String rate) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        if (type == TYPE_EXPERIENCES_COUPONS)
            builder = builder.setMessage("体验金使用成功");
        else
            builder = builder.setMessage("使用成功，您今日年化率为" + rate + "%");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.myShow(builder.create());
    }

    private void showDaijinDialog() {
        final CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context)
                .setMessage(R.string.use_daijin_coupons_prompt);
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming opens the invest screen; dismissal follows the launch.
                InvestActivity.show(context,0);
                dialog.dismiss();
            }
        });
        dialogBuilder.myShow(dialogBuilder.create());
    }
}
