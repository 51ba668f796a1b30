/*
 * Static helpers that build and show the app's popups and dialogs. These include bottom choosers
 * for coupons, disk accesses, generic items and contact options, plus a six-digit password popup
 * and dialogs for updates, rewards, guides, first use and auto exit. Small helpers cover list
 * heights, two-color HTML text, keyboard hiding, color animation and an inline error view. Choices
 * leave a popup either as a Handler message with a fixed what code (17, 128 or a caller-supplied
 * id) or through a listener interface. Sliding popups call doAnimationBottomToUp when shown and
 * doAnimationUpToBottom to close, so the PopupWindow is dismissed only when the slide-out
 * animation ends. The one piece of shared mutable state is the static imageIndex array:
 * adAddBottomCircle fills it, ViewPageChangeListener reads it, and the first-subscribe dialog
 * clears it on dismiss.
 */
package com.dramerel.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.Callback;
import com.telverix.init.net.DownloadUtil;
import com.telverix.init.net.RecyclingImageView;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.invest.ProjectInfoActivity;
import com.dramerel.android.activity.transfercash.RegularCashFragment;
import com.dramerel.android.adapter.ChooseCouponsAdapter;
import com.dramerel.android.adapter.ChooseDiskAccessAdapter;
import com.dramerel.android.adapter.FirstSubscribePagerAdapter;
import com.dramerel.android.adapter.SelectListAdapter;
import com.dramerel.android.adapter.UpdateContentAdapter;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.model.ActionInfo;
import com.dramerel.android.model.InvestRegularCoupon;
import com.dramerel.android.model.RealizedDemandBean;
import com.dramerel.android.utils.FileUtil;
import com.dramerel.android.utils.WordUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static. Each call inflates fresh views and a fresh PopupWindow or Dialog, so
 * nothing carries over between calls except imageIndex.
 */
public class UiHelper {
    /**
     * Callback that showPopulWindow runs once after its popup is closed, whether by the cancel
     * button, a row tap, the back key, a tap above the panel or any other dismissal.
     */
    public interface ChooicePopDismissListener{
        public void doAfterDismiss();
    }
    /**
     * A one-element boolean array acts as a mutable flag shared by all the anonymous listeners of
     * one popup. The first call sets it and fires doAfterDismiss; later calls do nothing. For
     * example, a cancel tap notifies at once, and the onDismiss that follows 300 ms later is
     * ignored. A null listener fires nothing and leaves the flag unset.
     */
    private static void notifyDismissOnce(boolean[] notified, ChooicePopDismissListener listener){
        if (listener != null && !notified[0]){
            notified[0] = true;
            listener.doAfterDismiss();
        }
    }
    /**
     * 使用优惠券
     */
    public static void useCouponsDisplay(Activity mActivity,List<InvestRegularCoupon.CouponModel> couponsList,final Handler handler,int iPosition){


        // A null list shows nothing at all. An empty list still shows the popup, with only the "no
        // coupon" header row.
        if (couponsList != null){
            // An out-of-range preselection falls back to the first coupon. For example, a list of
            // 3 with iPosition 5 or -1 preselects index 0.
            if (couponsList.size() <= iPosition || iPosition < 0){
                iPosition = 0;
            }
            // The copy holds the same CouponModel objects as the caller's list, so the isChoose
            // flags set here are also visible through the caller's list.
            final List<InvestRegularCoupon.CouponModel> tempCouponsList = new ArrayList<>();
            for (int i = 0;i < couponsList.size();i++){
                InvestRegularCoupon.CouponModel couponModel = couponsList.get(i);
                if (i == iPosition){
                    couponModel.isChoose = true;
                }else {
                    couponModel.isChoose = false;
                }
                tempCouponsList.add(couponsList.get(i));
            }
            View	view	= LayoutInflater.from(mActivity).inflate(R.layout.dialog_use_coupons, null);
            // Passing true as the focusable argument lets the popup take key and touch focus, so
            // the back key reaches it.
            final	PopupWindow popupWindow	= new	PopupWindow(view,	LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

            // Tapping the outer layout closes the popup without sending a message, so the caller's
            // current choice stays as it was.
            view.findViewById(R.id.dialog_use_coupons_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            ListView listView = (ListView) view.findViewById(R.id.coupons_listView);
            final ChooseCouponsAdapter adapter = new ChooseCouponsAdapter(mActivity,tempCouponsList);
            Button headerBtn = new Button(mActivity);
            headerBtn.setText("不使用代金券");
            headerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
            headerBtn.setBackgroundResource(R.drawable.center_item_selector);
            headerBtn.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            headerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message what 17 with a null obj is the "no coupon" result. The confirm
                    // button sends the same what code with the chosen coupon instead.
                    handler.sendMessage(handler.obtainMessage(17,null));
                    popupWindow.dismiss();
                }
            });
            // The header is added before setAdapter, which older platform versions require for
            // header views.
            listView.addHeaderView(headerBtn);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The row id is used rather than the position because the position counts the
                    // header button as row 0. The id comes from the adapter's getItemId.
                    adapter.setChoosed((int) arg3);
                }
            });
            Button btnConfirm = (Button) view.findViewById(R.id.choose_coupons_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends whatever the adapter currently marks as chosen: the preselected coupon
                    // if the user tapped no row.
                    handler.sendMessage(handler.obtainMessage(17,adapter.getChoosedContent()));
                    popupWindow.dismiss();
                }
            });
            popupWindow.setTouchable(true);
            // A background drawable is set because, on older platform versions, a PopupWindow
            // without one ignores outside taps and the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 上传资质信息
     */
    public static void showPopulWindow(Activity	mActivity,final String[] itemArray,final Handler handler,final int messageId,final ChooicePopDismissListener listener){
        // The panel (pop_layout) slides within a full-screen popup whose remaining area acts as a
        // dimmed backdrop. A row tap sends messageId with the row position, boxed as an Integer,
        // in obj.
        final	View popView	= LayoutInflater.from(mActivity.getBaseContext()).inflate(R.layout.pop_submit_aptitude, null);
        // This constructor does not make the popup focusable; focus is turned on further down,
        // before it is shown.
        final PopupWindow	popWindow	= new PopupWindow(popView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final LinearLayout popParent = (LinearLayout) popView.findViewById(R.id.pop_layout);
        TextView cancelBtn = (TextView) popView.findViewById(R.id.cancelBtn);
        ListView listViewSelect = (ListView) popView.findViewById(R.id.listViewSelect);
        final SelectListAdapter selectAdapater = new SelectListAdapter(mActivity,itemArray);
        listViewSelect.setAdapter(selectAdapater);
        // The five-row height serves both to cap the list and as the slide distance for both
        // animations, so the panel moves exactly its list height.
        final int heightList = setListViewheight(selectAdapater, listViewSelect, itemArray);
        // This single flag is shared by every close path below, so the listener runs at most once
        // per popup.
        final boolean[] dismissNotified = new boolean[1];
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide-out dismisses the popup only after 300 ms, but the listener is
                // notified right away, while the panel is still moving.
                doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                notifyDismissOnce(dismissNotified, listener);
            }
        });
        listViewSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position,long id) {
                handler.sendMessage(handler.obtainMessage(messageId, position));
                doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                notifyDismissOnce(dismissNotified, listener);
            }
        });

        // popView must be focusable in touch mode for the key listener below to receive the back
        // key while the popup is showing.
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // The popup is shown first and then animated, so the panel starts off-screen at its list
        // height and slides up into place.
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        doAnimationBottomToUp(popView, popParent, heightList);
        // Catches dismissals that bypass the handlers here. The shared flag stops a second
        // notification when the slide-out finishes after a cancel.
        popWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                notifyDismissOnce(dismissNotified, listener);
            }
        });
        popView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_UP makes one back press close the popup once. Returning
                // true consumes the key so it does not also reach the activity.
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                    notifyDismissOnce(dismissNotified, listener);
                    return true;
                }
                return false;
            }
        });
        popView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is in popView coordinates, the same frame as event.getY(). A
                // release above that edge is a tap on the backdrop and closes the popup.
                int height = popView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                        notifyDismissOnce(dismissNotified, listener);
                    }
                }
                // Every touch is consumed, so none passes through the backdrop to views
                // underneath.
                return true;
            }
        });
    }

    /**
     *添加动画效果
     */
    public static void doAnimationBottomToUp(View viewBack,View view,int height){
        // Below API 11 there is no property animation. The panel simply appears in place and the
        // backdrop keeps its layout alpha.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            AnimatorSet set = new AnimatorSet();
            // A height of 0 means the caller had no measured height yet, as in changeDiskAccess
            // before the panel is laid out. The dp_400 dimension is used as the slide distance
            // instead.
            if (height == 0){
                height = (int) view.getResources().getDimension(R.dimen.dp_400);
            }
            // Moving the panel from +height to 0 slides it up from below its resting spot, while
            // the backdrop fades in from transparent over the same 300 ms.
            ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(view,
                    "translationY", height,0);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewBack,
                    "alpha", 0f,1f);
            set.playTogether(animatorAlpha,animatorTrans);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.setDuration(300L);
            set.start();

        }
    }

    /**
     *添加动画效果
     */
    public static void doAnimationUpToBottom(View viewBack, View view, int height, final PopupWindow popWindow){
        // The whole body, including the dismiss at the end of the animation, runs only on API 11
        // and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            AnimatorSet set = new AnimatorSet();
            // Same fallback as the slide-in: with a height of 0, the dp_400 dimension is used so
            // the panel still leaves the screen.
            if (height == 0){
                height = (int) view.getResources().getDimension(R.dimen.dp_400);
            }
            ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(view,
                    "translationY", 0,height);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewBack,
                    "alpha", 1f,0f);
            set.playTogether(animatorAlpha, animatorTrans);
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(300L);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    popWindow.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            set.start();
        }
    }
    /**
     * 动态设置ListView高度
     *
     * @param adapter
     * @param listView
     * @return
     */
    public static int setListViewheight(BaseAdapter adapter, ListView listView,
                                        String[] itemArray) {
        // Only row 0 is measured, with unspecified width and height, and its height is multiplied
        // by five. For example, a 48 px row gives 240. The adapter must supply a view for position
        // 0.
        int height = 0;
        View listItem = adapter.getView(0, null, listView);
        listItem.measure(0, 0);
        height = listItem.getMeasuredHeight() * 5;
        // The list is capped at five rows only when there are more than five items. With five or
        // fewer, the layout is left alone, but the five-row height is still returned and used as
        // the slide distance.
        if (itemArray.length > 5) {
            LayoutParams params = listView.getLayoutParams();
            params.height = height;
            listView.setLayoutParams(params);
        }
        return height;
    }
    /**
     * 动态设置ListView高度
     *
     * @param listView
     */
    public static void	setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter there is nothing to measure, and the list keeps its current height.
        ListAdapter	listAdapter	= listView.getAdapter();
        if (listAdapter	== null)	{
            return;
        }	//	计算所有子选项的高度总和
        int	totalHeight	= 0;
        for (int i = 0; i < listAdapter.getCount(); i++)	{
            View listItem =	listAdapter.getView(i, null, listView);
            listItem.measure(0,	0);	//	测量View，不然无法调用到getHeight函数
            totalHeight	+= listItem.getMeasuredHeight();
        }
//	得到Listview相关的参数
        ViewGroup.LayoutParams params =	listView.getLayoutParams();
// 通过上面计算每个子选项的总和
        params.height =	totalHeight	+ (listView.getDividerHeight() *	(listAdapter.getCount() - 1));
// 将新的总长度赋值给列表的显示组件
        listView.setLayoutParams(params);
    }
    /**
     * A centered full-screen popup shows two highlighted tip lines above a password field. As soon
     * as the field holds six or more characters, the popup closes and the text goes to
     * listener.afterSuccess.
     */
    public static void showMsgAuth(Activity mActivity, int itemCount, String totalMoney, String countFree, final RegularCashFragment.OnWatchToCheckInputListener listener){
        View view= LayoutInflater.from(mActivity).inflate(R.layout.dialog_msg_auth, null);
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        ImageView close = (ImageView) view.findViewById(R.id.msg_auth_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tip1 = (TextView) view.findViewById(R.id.auth_tip1);
        TextView tip2 = (TextView) view.findViewById(R.id.auth_tip2);
        // The highlight starts after itemCount's digits plus nine characters of the formatted tip
        // and spans totalMoney. For example, itemCount 12 gives a start of 2 + 9 = 11 and an end
        // of 11 + totalMoney.length(). These offsets must match where auth_msg_tip2 places its
        // arguments, or the wrong text is colored.
        setStringColor(String.valueOf(itemCount).length()+9,String.valueOf(itemCount).length()+9+totalMoney.length(),0,0,String.format(mActivity.getResources().getString(R.string.auth_msg_tip2), itemCount + "", totalMoney), tip1,"#ffb74d", "#666666");
        // A fixed offset of 4 marks where countFree begins in the formatted auth_msg_tip3 text.
        setStringColor(4, 4+countFree.length(), 0, 0, String.format(mActivity.getResources().getString(R.string.auth_msg_tip3), countFree), tip2, "#ffb74d", "#999999");
        PasswordInputView editPsw = (PasswordInputView) view.findViewById(R.id.password_edit);
        editPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every change, so pasting six or more characters at once also
                // completes the entry in one step.
                if (!TextUtils.isEmpty(s.toString())&&s.toString().length()>=6){
                    popupWindow.dismiss();
                    listener.afterSuccess(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     *切换收款账户
     * @param mActivity
     * @param diskAccessesList
     * @param handler
     * @param iPosition
     */
    public static void changeDiskAccess(Activity mActivity,List<RealizedDemandBean.DiskAccess> diskAccessesList,final Handler handler,int iPosition){
        // Unlike the coupon chooser, tapping a row both selects it and returns it immediately as
        // message what 128; there is no confirm button. A null list shows nothing.
        if (diskAccessesList != null){
            // An invalid preselection falls back to index 0. The isSelect flags are written onto
            // the caller's own DiskAccess objects, because the copy holds the same references.
            if (diskAccessesList.size() <= iPosition || iPosition < 0){
                iPosition = 0;
            }
            final List<RealizedDemandBean.DiskAccess> diskAccessesListTem = new ArrayList<>();
            for (int i = 0;i < diskAccessesList.size();i++){
                RealizedDemandBean.DiskAccess diskAccess = diskAccessesList.get(i);
                if (i == iPosition){
                    diskAccess.isSelect = true;
                }else {
                    diskAccess.isSelect = false;
                }
                diskAccessesListTem.add(diskAccessesList.get(i));
            }
            View	view	= LayoutInflater.from(mActivity).inflate(R.layout.dialog_choise_disk_access, null);
            final	PopupWindow popupWindow	= new	PopupWindow(view,	LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            final View viewBack = view.findViewById(R.id.dialog_disk_access_rl);
            final View parentView = view.findViewById(R.id.view_parent);
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time of a tap the panel has been laid out, so its real height is the
                    // slide distance.
                    doAnimationUpToBottom(viewBack, parentView, parentView.getHeight(), popupWindow);
                }
            });
            ListView listView = (ListView) view.findViewById(R.id.disk_listview);
            final ImageView closePop = (ImageView) view.findViewById(R.id.disk_chooise_close);
            // This swaps the close icon for a pressed look on ACTION_DOWN and restores it on
            // ACTION_UP or ACTION_CANCEL. Only ACTION_UP closes the popup. Returning false leaves
            // the event to the view's default handling.
            closePop.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            closePop.setImageResource(R.drawable.ic_dialog_close_select);
                            break;
                        case MotionEvent.ACTION_UP:
                            closePop.setImageResource(R.drawable.ic_dialog_close);
                            doAnimationUpToBottom(viewBack, parentView, parentView.getHeight(), popupWindow);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            closePop.setImageResource(R.drawable.ic_dialog_close);
                            break;
                    }
                    return false;
                }
            });
            final ChooseDiskAccessAdapter adapter = new ChooseDiskAccessAdapter(mActivity,diskAccessesListTem);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // As in the coupon chooser, the row id is passed to the adapter rather than
                    // the raw position.
                    adapter.setChoosed((int) arg3);
                    handler.sendMessage(handler.obtainMessage(128,adapter.getChoosedContent()));
                    doAnimationUpToBottom(viewBack, parentView, parentView.getHeight(), popupWindow);
                }
            });
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // The slide-in starts before the popup is shown, while the freshly inflated panel
            // still reports a height of 0. The dp_400 fallback therefore sets the slide distance
            // here.
            doAnimationBottomToUp(viewBack, parentView, parentView.getHeight());
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏键盘
     * @param mcontext
     * @param v
     */
    public static void hideKeyBoard(Context mcontext,View v) {
        // The keyboard is hidden for whichever window v is attached to. If v is not attached, its
        // token is null.
        InputMethodManager imm = (InputMethodManager) mcontext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 设置字符串为不同的颜色
     * @param	changeColor		变色部分的颜色
     * @param	defaultColor		其余部分的颜色
     */
    public static void setStringColor(int start1, int end1, int start2, int end2, String string, TextView textView, String changeColor, String defaultColor){
        // The text is built as HTML font spans: defaultColor for [0, start1), changeColor for
        // [start1, end1), then defaultColor for the rest. A non-zero start2 adds a second
        // changeColor range [start2, end2). For example, "abcdef" with 1, 3, 0, 0 colors "bc".
        // Indices must satisfy 0 ≤ start1 ≤ end1 ≤ start2 ≤ end2 ≤ length, or substring throws.
        String	tem	= "";
        // start2 == 0 is the marker for "single highlighted range", so a second range can never
        // begin at index 0.
        if (start2 != 0){
            tem = "<font color='" + defaultColor + "'>" + string.substring(0,start1) + "</font><font color='" + changeColor + "'>" + string.substring(start1,end1) + "</font><font color='" + defaultColor + "'>" + string.substring(end1,start2) + "</font><font color='" + changeColor + "'>" + string.substring(start2,end2) + "</font><font color='" + defaultColor + "'>" + string.substring(end2,string.length()) + "</font>";
        }else{
            tem = "<font color='" + defaultColor + "'>" + string.substring(0,start1) + "</font><font color='" + changeColor + "'>" + string.substring(start1,end1) + "</font><font color='" + defaultColor + "'>" + string.substring(end1,string.length()) + "</font>";
        }
        textView.setText(Html.fromHtml(tem));
    }

    /**
     *   什么是存管账户？
     */
    public static void whatIsDiskAccess(Activity mActivity,List<String> list){
        View	view	= LayoutInflater.from(mActivity).inflate(R.layout.dialog_what_is_disk_access, null);
        LinearLayout tipsParent = (LinearLayout) view.findViewById(R.id.tips_parent_dialog);
        // Any children that the layout file placed in the container are cleared before one row per
        // list item is added.
        tipsParent.removeAllViews();
        for (String item:list){
            View viewTip = LayoutInflater.from(mActivity).inflate(R.layout.item_tip_what_disk_access, null);
            TextView number = (TextView) viewTip.findViewById(R.id.number_tip);
            TextView content = (TextView) viewTip.findViewById(R.id.tip_content);
            // Each item's first two characters go to the number view and the rest to the content
            // view. Every item must therefore be at least two characters long, or substring
            // throws.
            number.setText(item.substring(0, 2));
            content.setText(item.substring(2, item.length()));
            tipsParent.addView(viewTip);
        }
        final	PopupWindow popupWindow	= new	PopupWindow(view,	LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        Button nowGo = (Button) view.findViewById(R.id.now_go);
        nowGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     *检查更新
     */
    public static Dialog updateNewVersion(final Activity mActivity,int updateType,final String versionName,String apkCapacity,final String updateUrl,List<String> updateList){
        // The dialog cannot be closed by an outside tap. updateType 2 also hides the "later"
        // button and swallows the back key, so in that mode the update button is the only way out.
        final Dialog dialog =new Dialog(mActivity, R.style.MyDialogStyleCenterFuzzy);
        dialog.setCanceledOnTouchOutside(false);
        Window	window	= dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        TextView versionNameTv = (TextView) window.findViewById(R.id.versionname_txt);
        TextView capacityTv = (TextView) window.findViewById(R.id.capacity_txt);
        ListView listView = (ListView) window.findViewById(R.id.update_content_list);
        Button btnUpdate = (Button) window.findViewById(R.id.btn_once_update);
        Button btnAfter = (Button) window.findViewById(R.id.btn_after_operation);
        versionNameTv.setText(versionName);
        capacityTv.setText(apkCapacity);
        listView.setAdapter(new UpdateContentAdapter(mActivity,updateList));
        // Any updateType other than 2 leaves both buttons and the back key working.
        if (updateType == 2){//强制升级
            btnAfter.setVisibility(View.GONE);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK){
                        return true;
                    }
                    return false;
                }
            });
        }
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null file means no download location could be created. A toast is shown
                // instead, and the dialog still closes.
                final File updateFile = FileUtil.createFile(versionName);
                if (updateFile != null) {
                    // The download runs asynchronously while the dialog is dismissed right after
                    // this call. The install screen opens only if the callback reports TRUE and
                    // the file is really on disk.
                    DownloadUtil.download(mActivity, updateFile, updateUrl, versionName, versionName + "版本下载", true, new Callback<Boolean>() {
                        @Override
                        public void callback(Boolean data) {
                            if (Boolean.TRUE.equals(data) && updateFile.exists()) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setDataAndType(Uri.parse("file://" + updateFile.toString()),
                                        "application/vnd.android.package-archive");
                                mActivity.startActivity(i);
                            }
                        }
                    });
                }else{
                    WordUtil.showToast(mActivity, "SD卡路径错误，无法下载");
                }
                dialog.dismiss();
            }
        });
        btnAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The shown dialog is returned so the caller can keep a handle on it, for example to close
        // it later.
        return dialog;
    }

    /**
     *领取奖励回调
     * @param mActivity
     */
    public static void getRewardDialog(Activity mActivity, ActionInfo.SuccessInfo successInfo){
        // Each call builds a new dialog from successInfo: three header texts whose colors depend
        // on type codes, an image, and up to three or more lines of tips. Only the know button
        // closes it.
        final Dialog dialog =new Dialog(mActivity, R.style.MyDialogStyleCenterFuzzy);
        dialog.setCanceledOnTouchOutside(false);

        Window	window	= dialog.getWindow();
        window.setContentView(R.layout.dialog_get_reward);
        TextView leftTv = (TextView) window.findViewById(R.id.get_reward_left);
        TextView middleTv = (TextView) window.findViewById(R.id.get_reward_middle);
        TextView rightTv = (TextView) window.findViewById(R.id.get_reward_right);
        RecyclingImageView guideImgIv = (RecyclingImageView) window.findViewById(R.id.get_reward_img);
        TextView content1Tv = (TextView) window.findViewById(R.id.get_reward_text1);
        TextView content2Tv = (TextView) window.findViewById(R.id.get_reward_text2);
        TextView content3Tv = (TextView) window.findViewById(R.id.get_reward_text3);
        Button btnKnow = (Button) window.findViewById(R.id.get_reward_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        content1Tv.setText(successInfo.send);
        content2Tv.setText(successInfo.email);
        LinearLayout layout= (LinearLayout) window.findViewById(R.id.view_layout);
        LayoutInflater inflater=LayoutInflater.from(window.getContext());
        // The first tip goes into the fixed third text view, and each later tip gets its own
        // inflated text_layout row in view_layout. For example, 3 tips fill the fixed view and add
        // 2 rows. With no tips, the third text view keeps its layout text.
        if (layout.getChildCount() == 0 && successInfo.tips != null && !successInfo.tips.isEmpty()){
            content3Tv.setText(successInfo.tips.get(0));
            for (int i = 1;i < successInfo.tips.size();i++){
                View view=inflater.inflate(R.layout.text_layout, null);
                layout.addView(view);
                TextView tv= (TextView) view.findViewById(R.id.text);
                tv.setText(successInfo.tips.get(i));
            }
        }

        guideImgIv.bind(successInfo.img, 0, 0);
        leftTv.setText(successInfo.left);
        // Type 1 uses color_333333 and type 2 uses color_e7343a. Any other value keeps the color
        // from the layout. The same rule applies to the middle and right texts.
        if (successInfo.leftType == 1){
            leftTv.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        }else if (successInfo.leftType == 2){
            leftTv.setTextColor(mActivity.getResources().getColor(R.color.color_e7343a));
        }
        middleTv.setText(successInfo.middle);
        if (successInfo.middleType == 1){
            middleTv.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        }else if (successInfo.middleType == 2){
            middleTv.setTextColor(mActivity.getResources().getColor(R.color.color_e7343a));
        }
        rightTv.setText(successInfo.right);
        if (successInfo.rightType == 1){
            rightTv.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        }else if (successInfo.rightType == 2){
            rightTv.setTextColor(mActivity.getResources().getColor(R.color.color_e7343a));
        }
        dialog.show();
    }

    /**
     *根据字体的渐变色变化
     * @param view
     * @param animString
     * @param color1
     * @param color2
     */
    public static void animTextColor(View view,String animString,int color1, int color2,boolean isTextView){
        // Below API 11, or when both colors are equal, color2 is set at once with no animation.
        // isTextView then decides between text color and background color.
        if(Build.VERSION.SDK_INT<11){
            if (isTextView){
                ((TextView)view).setTextColor(color2);
            }else{
                view.setBackgroundColor(color2);
            }
        }else{
            if(color1 == color2){
                if (isTextView){
                    ((TextView)view).setTextColor(color2);
                }else{
                    view.setBackgroundColor(color2);
                }
                return;
            }
            // ObjectAnimator是ValueAnimator的子类
            ObjectAnimator backgroundColorAnimator =
                    ObjectAnimator.ofObject(view, animString, new ArgbEvaluator(), color1, color2);
            backgroundColorAnimator.setDuration(150);
            backgroundColorAnimator.start();
        }
    }
    /**
     * Called by guideDialog after the dialog is dismissed through a tap on the highlighted circle.
     */
    public interface CallBack{
        public void returnAction();
    }
    /**
     *新手指南
     * @param mActivity
     */
    public static void guideDialog(Activity mActivity, final int leftX, final int topY, final int toRightDistance, final int toBottomDistance, final int leftValueDistance, final int topValueDistance, final int iType, final CallBack callBack, final KeyValueStorage	preference){
        // A guide overlay: a CoverImageView given the target's position and size, an outer ring
        // image around it, and a prompt image placed relative to it. iType from 1 to 5 picks the
        // prompt image, its placement, the ring shape and which preference is cleared on dismiss.
        final Dialog dialog =new Dialog(mActivity, R.style.MyDialogStyleCenter);
        // Together with the back-key listener below, this makes tapping the circle the only way to
        // close the guide.
        dialog.setCanceledOnTouchOutside(false);

        Window	window	= dialog.getWindow();
        window.setContentView(R.layout.dialog_guide);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        CoverImageView circleIv = (CoverImageView) window.findViewById(R.id.circle);
        circleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches dismiss. callBack runs only when it is non-null, and only after
                // the dismiss call.
                if (callBack == null){
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    callBack.returnAction();
                }
            }
        });
        circleIv.setData(leftX, topY, toRightDistance, toBottomDistance);

        // leftValueDistance and topValueDistance are scaled from a 750-by-1334 coordinate space to
        // the screen. For example, on a screen 1080 px wide xScale is 1.44, so an offset of 100
        // becomes 144 px.
        final float xScale = window.getWindowManager().getDefaultDisplay().getWidth() / 750f;
        final float yScale = window.getWindowManager().getDefaultDisplay().getHeight() / 1334f;
        final ImageView promptTv = (ImageView) window.findViewById(R.id.prompt_img);
        if (iType == 1){
            promptTv.setImageResource(R.drawable.guide01);
        }else if (iType == 2){
            promptTv.setImageResource(R.drawable.guide02);
        }else if (iType == 3){
            promptTv.setImageResource(R.drawable.guide03);
        }else if (iType == 4){
            promptTv.setImageResource(R.drawable.guide04);
        }else if (iType == 5){
            promptTv.setImageResource(R.drawable.guide05);
        }
        // Placement waits for a layout pass because iType 1 needs the prompt's measured height,
        // which is 0 before layout.
        ViewTreeObserver vto2 = promptTv.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the layout change caused by setLayoutParams
                // does not run this code again.
                promptTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (iType == 1) {
                    int leftX = (int) (leftValueDistance * xScale);
                    // For iType 1 the prompt's bottom edge sits topValueDistance × yScale above
                    // topY. For iTypes 2 and 5 its top edge sits that far above, and for iTypes 3
                    // and 4 that far below.
                    int topX = (int) (topY - topValueDistance * yScale - promptTv.getHeight());
                    // Copying the current params into RelativeLayout params requires the prompt's
                    // parent to be a RelativeLayout. Any iType outside 1 to 5 leaves the prompt
                    // where the layout put it.
                    RelativeLayout.LayoutParams promptMargin = new RelativeLayout.LayoutParams(promptTv.getLayoutParams());
                    promptMargin.setMargins(leftX, topX, 0, 0);
                    promptTv.setLayoutParams(promptMargin);
                } else if (iType == 2 || iType == 5) {
                    int leftX = (int) (leftValueDistance * xScale);
                    int topX = (int) (topY - topValueDistance * yScale);
                    RelativeLayout.LayoutParams promptMargin = new RelativeLayout.LayoutParams(promptTv.getLayoutParams());
                    promptMargin.setMargins(leftX, topX, 0, 0);
                    promptTv.setLayoutParams(promptMargin);
                } else if (iType == 3 || iType == 4) {
                    int leftX = (int) (leftValueDistance * xScale);
                    int topX = (int) (topY + topValueDistance * yScale);
                    RelativeLayout.LayoutParams promptMargin = new RelativeLayout.LayoutParams(promptTv.getLayoutParams());
                    promptMargin.setMargins(leftX, topX, 0, 0);
                    promptTv.setLayoutParams(promptMargin);
                }
            }
        });

        ImageView circleOuterIv = (ImageView) window.findViewById(R.id.circle_outer);
        RelativeLayout.LayoutParams circleOuterParams = new RelativeLayout.LayoutParams(circleOuterIv.getLayoutParams());
        // The ring extends 10 px beyond the target on each side, so it is 20 px larger overall.
        // For example, leftX 100 with toRightDistance 80 gives a margin of 90 and a size of 100.
        // iType 3 uses 13 px, and iTypes 2 and 4 use an oval sized from both distances.
        if (iType == 1 || iType == 5) {
            circleOuterParams.setMargins(leftX - 10, topY - 10, 0, 0);
            circleOuterParams.height = toRightDistance + 20;
            circleOuterParams.width = toRightDistance + 20;
            circleOuterIv.setImageResource(R.drawable.circle_outer);
        } else if (iType == 2 || iType == 4) {
            circleOuterParams.setMargins(leftX - 10, topY - 10, 0, 0);
            circleOuterParams.height = toBottomDistance + 20;
            circleOuterParams.width = toRightDistance + 20;
            circleOuterIv.setImageResource(R.drawable.oval_outer);
        } else if (iType == 3) {
            circleOuterParams.setMargins(leftX - 13, topY - 13, 0, 0);
            circleOuterParams.height = toRightDistance + 26;
            circleOuterParams.width = toRightDistance + 26;
            circleOuterIv.setImageResource(R.drawable.circle_outer);
        }
        circleOuterIv.setLayoutParams(circleOuterParams);
        // Dismissing marks the guide as seen. iTypes 1 and 2 clear the home flag, 3 and 4 the
        // withdraw flag, and every other iType, including 5, the invest flag.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                if (iType == 1 || iType == 2){
                    preference.setBoolean(CommonPreference.NEWUSER_GUIDE_HOME,false);
                }else if (iType == 3 || iType == 4){
                    preference.setBoolean(CommonPreference.NEWUSER_GUIDE_WITHDRAW,false);
                }else{
                    preference.setBoolean(CommonPreference.NEWUSER_GUIDE_INVEST,false);
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back-key event is consumed, so back never closes the guide.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Dot views of the most recently built first-subscribe dialog. adAddBottomCircle writes it,
     * the page listener reads it, and dismissal resets it to null. Being static, it is shared by
     * all calls.
     */
    private static ImageView[] imageIndex;
    /**
     *加入新手指引
     */
    public static void firstComingInvestSubscribeDialog(Activity mActivity, final KeyValueStorage preference){
        // A two-page pager dialog with dot indicators. Closing it by any route sets
        // FIRST_COMINT_INVEST_SUBSCRIBE to true.
        final Dialog dialog =new Dialog(mActivity, R.style.MyDialogStyleCenterFuzzy);
        dialog.setCanceledOnTouchOutside(false);
        Window	window	= dialog.getWindow();
        window.setContentView(R.layout.dialog_subscribe_first);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ViewPager mViewPager = (ViewPager) window.findViewById(R.id.subscribe_pager);
        View view1=LayoutInflater.from(mActivity).inflate(R.layout.subscribe_viewpager_item01, null);
        View view2=LayoutInflater.from(mActivity).inflate(R.layout.subscribe_viewpager_item02, null);
        List<View> viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        mViewPager.setAdapter(new FirstSubscribePagerAdapter(viewList));
        mViewPager.setOnPageChangeListener(new ViewPageChangeListener(viewList.size()));
        // The dots are created here, before the dialog is shown, so imageIndex is filled before
        // any page change can reach the listener.
        adAddBottomCircle(viewList.size(),mActivity,(LinearLayout) window.findViewById(R.id.viewpager_index_ll));
        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The array is released on dismiss so it does not keep this dialog's views alive
                // after it closes.
                imageIndex = null;
                preference.setBoolean(CommonPreference.FIRST_COMINT_INVEST_SUBSCRIBE,true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Highlights the dot of the selected page and greys out all the others, using the shared
     * imageIndex array.
     */
    private static class ViewPageChangeListener implements ViewPager.OnPageChangeListener{
        private int iSize = 0;
        public ViewPageChangeListener(int iSize){
            this.iSize = iSize;
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The modulo maps any page number onto the dot count. For example, with 2 dots, page 3
            // lights dot 1. iSize must be above 0.
            int pos = arg0 % iSize;
            imageIndex[pos].setBackgroundResource(R.drawable.subscribe_first_red_point);
            for (int i = 0;i < pos;i++){
                imageIndex[i].setBackgroundResource(R.drawable.subscribe_first_gray_point);
            }
            for (int j = pos+1;j < iSize;j++){
                imageIndex[j].setBackgroundResource(R.drawable.subscribe_first_gray_point);
            }
        }
    }

    /**
     * 添加页面指示圆点
     * @param iSize
     */
    private static void adAddBottomCircle(int iSize,Activity mActivity,LinearLayout indexLl){
        // A new array replaces any earlier one, so only the latest dialog's dots are tracked.
        imageIndex = new ImageView[iSize];
        for (int i = 0;i < iSize;i++){
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot gets a 20 px left margin, the first one included, and only the first starts
            // red to match page 0.
            layoutParams.setMargins(20,0,0,0);
            imageView.setLayoutParams(layoutParams);
            imageIndex[i] = imageView;
            if (i == 0) {
                imageIndex[i].setBackgroundResource(R.drawable.subscribe_first_red_point);
            } else {
                imageIndex[i].setBackgroundResource(R.drawable.subscribe_first_gray_point);
            }
            indexLl.addView(imageView);
        }
    }

    /**
     * 到期自动退出
     * @param activity
     */
    public static void showExplainAutoBackTrade(final Activity activity){
        // Unlike the other dialogs, this one closes on an outside tap. Both of its actions open a
        // screen and then dismiss it.
        final Dialog dialog= new Dialog(activity, R.style.MyDialogStyleCenterFuzzy);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_back_trade);
        Button btnMore = (Button) window.findViewById(R.id.btn_know_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectInfoActivity.showActivity(activity);
                dialog.dismiss();
            }
        });
        TextView investTv = (TextView) window.findViewById(R.id.go_to_invest);
        // setFlags replaces every paint flag with the underline flag, which turns off
        // antialiasing; the next line turns it back on.
        investTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        investTv.getPaint().setAntiAlias(true);
        investTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.show(activity,true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     *联系客服
     * @param mActivity
     * @param itemArray
     */
    public static void showContactService(final Activity mActivity, final String[] itemArray){
        // Uses the same sliding-panel layout and five-row sizing as showPopulWindow but sends no
        // messages and has no dismiss listener. Only row 1 does anything.
        final	View popView	= LayoutInflater.from(mActivity.getBaseContext()).inflate(R.layout.pop_submit_aptitude, null);
        final PopupWindow popWindow	= new PopupWindow(popView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final LinearLayout popParent = (LinearLayout) popView.findViewById(R.id.pop_layout);
        TextView cancelBtn = (TextView) popView.findViewById(R.id.cancelBtn);
        ListView listViewSelect = (ListView) popView.findViewById(R.id.listViewSelect);
        SelectListAdapter selectAdapater = new SelectListAdapter(mActivity,itemArray,true);
        listViewSelect.setAdapter(selectAdapater);
        final int heightList = setListViewheight(selectAdapater, listViewSelect, itemArray);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doAnimationUpToBottom(popView, popParent, heightList, popWindow);
            }
        });
        listViewSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position,long id) {
                // Row 0 is ignored, row 1 closes the panel and opens the dialer, and rows after 1
                // do nothing.
                if (position != 0){
                    if (position == 1){
                        doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                        Intent intent = new Intent();
                        // The DIAL action only opens the dialer with the number from itemArray[1]
                        // filled in. The user still places the call.
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(android.net.Uri.parse("tel:" + itemArray[position]));
                        mActivity.startActivity(intent);
                    }
                }
            }
        });

        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        doAnimationBottomToUp(popView, popParent, heightList);
        popWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                    return true;
                }
                return false;
            }
        });
        popView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = popView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        doAnimationUpToBottom(popView, popParent, heightList, popWindow);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Puts a NetworkExceptionView in the first slot of view's LinearLayout parent, using view's
     * layout params, and returns it. It returns null when view is null or its parent is not a
     * LinearLayout.
     */
    public static NetworkExceptionView showErrorView(Context context,View view, View.OnClickListener clickListener){
        if (view != null) {
            try {
                LinearLayout linearLayout= ((LinearLayout) view.getParent());
                LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) view.getLayoutParams();
                NetworkExceptionView view1 = new NetworkExceptionView(context);
                view1.setListener(clickListener);
                view1.setTag("EXCEPTION_VIEW");
                // A view tagged "EXCEPTION_VIEW" already in the first slot is made visible again
                // and given the new listener instead of adding a second one. Only the first child
                // is checked.
                View firstChild = linearLayout.getChildAt(0);
                if (firstChild.getTag() != null && "EXCEPTION_VIEW".equals(firstChild.getTag().toString())) {
                    firstChild.setVisibility(View.VISIBLE);
                    view1 = (NetworkExceptionView) firstChild;
                    view1.setListener(clickListener);
                } else {
                    linearLayout.addView(view1, 0, params);
                }
                return view1;
            } catch (Exception e) {
                Log.e("uiHelper", "view's parent is not LinearLayout");
                e.printStackTrace();
            }
        }
        return null;
    }

}
