/*
 * A full-width PopupWindow built from the tel_dialog layout. It optionally replaces the phone
 * button's text and sends taps on that button and on the cancel area to one caller listener, which
 * must tell them apart by view. Being focusable and outside-touchable with a transparent
 * background, it also closes on a touch outside or on back.
 */
package com.dramerel.android.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * 底部弹出的拨打客服电话窗口：电话按钮和取消区域的点击都交给调用者的监听
 */
public class TelPopupWindow extends PopupWindow {

    private TextView btn_tel;

    /**
     * @param itemsOnClick 电话按钮和取消区域的点击监听
     * @param tel          电话按钮上的文字，null 时保留布局默认
     */
    public TelPopupWindow(Activity context, View.OnClickListener itemsOnClick, String tel) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tel_dialog, null);
        btn_tel = (TextView) view.findViewById(R.id.btn_tel);
        // Null keeps the text the layout already gives the button.
        if (tel != null) {
            btn_tel.setText(tel);
        }
        btn_tel.setOnClickListener(itemsOnClick);
        // The cancel area does not close the window by itself; closing is left to the shared
        // listener.
        view.findViewById(R.id.tel_cancel_layout).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that touches outside and the back key dismiss the
        // window.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Exposes the phone button so a screen can read or change it after construction.
     */
    public TextView getBtn_tel() {
        return btn_tel;
    }
}
