/*
 * Shows a looping eleven-frame loading animation as the view's background, which starts when the
 * D-pad center key is pressed.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

public class FrameView extends View{
    Drawable mDrawable;
    Context mContext;
    AnimationDrawable mAnimationDrawable;
    
    public FrameView(Context context) {
        super(context);
        mContext=context;
        mAnimationDrawable=new AnimationDrawable();
        //首先通过方法得到图片ID
        int mPictureID;
        // Frames are looked up by name, from loading_now_page_1 through loading_now_page_11, and
        // each is shown for 100 ms; every name must exist as a drawable.
        for(int i=1;i<=11;i++){
            mPictureID=getResources().getIdentifier("loading_now_page_"+i, "drawable", mContext.getPackageName());
            mDrawable = getResources().getDrawable(mPictureID); //得到图片信息.
            mAnimationDrawable.addFrame(mDrawable, 100);  //添加播放帧
        }
        mAnimationDrawable.setOneShot(false);//一直循环播放
        setBackgroundDrawable(mAnimationDrawable);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER){
            mAnimationDrawable.start();
        }
        // Returns true for every key, so the view consumes all key presses, even though only the
        // center key does anything.
        return true;
    }

}
