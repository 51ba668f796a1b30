package com.dramerel.android.util;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dramerel.android.base.BaseApplication;

/**
 * A link inside a text that hands taps to a click listener. The TextView needs LinkMovementMethod
 * for the taps to arrive. Not underlined unless asked; colour resource 0 keeps the link colour.
 */
public class ClickableLinkSpan extends ClickableSpan {

    private final View.OnClickListener listener;
    private final boolean underline;
    private final int colorResId;

    public ClickableLinkSpan(View.OnClickListener listener) {
        this(listener, false, 0);
    }

    public ClickableLinkSpan(View.OnClickListener listener, boolean underline) {
        this(listener, underline, 0);
    }

    public ClickableLinkSpan(View.OnClickListener listener, int colorResId) {
        this(listener, false, colorResId);
    }

    private ClickableLinkSpan(View.OnClickListener listener, boolean underline, int colorResId) {
        this.listener = listener;
        this.underline = underline;
        this.colorResId = colorResId;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(colorResId != 0 ? ContextCompat.getColor(BaseApplication.instance, colorResId) : ds.linkColor);
        ds.setUnderlineText(underline);
    }
}
