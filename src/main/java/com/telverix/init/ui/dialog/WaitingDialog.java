/*
 * Builds the dialog from its theme and layout in the constructor, keeping the image view and a
 * rotating animation that is loaded once. startAnimation and stopAnimation run and clear that
 * animation on the image, separately from showing or hiding the dialog.
 */
package com.telverix.init.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dramerel.android.R;

/**
 * Modal "loading" dialog whose image spins while a request runs.
 */
public class WaitingDialog extends Dialog {

    private ImageView anim_img;
    private Animation animation;

    public WaitingDialog(Context context) {
        super(context, R.style.DT_DIALOG_THEME);
        setContentView(R.layout.dt_now_page_loading);
        anim_img = (ImageView) findViewById(R.id.anim_img);
        animation = AnimationUtils.loadAnimation(context, R.anim.rotating);
    }

    public ImageView getAnim_img() {
        return anim_img;
    }

    public void startAnimation() {
        anim_img.startAnimation(animation);
    }

    public void stopAnimation() {
        anim_img.clearAnimation();
    }
}
