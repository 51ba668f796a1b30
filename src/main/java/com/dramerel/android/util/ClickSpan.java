/*
 * Offers only the one-argument constructor, so the link is never underlined and keeps the link
 * colour.
 */
package com.dramerel.android.util;

import android.view.View;

/**
 * ClickableLinkSpan under another name.
 */
public class ClickSpan extends ClickableLinkSpan {

    public ClickSpan(View.OnClickListener listener) {
        super(listener);
    }
}
