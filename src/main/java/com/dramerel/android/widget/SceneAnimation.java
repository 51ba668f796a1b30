/*
 * Plays a frame animation by setting each drawable on the ImageView in turn. The next frame is
 * posted on a main-looper Handler after the current frame's duration. Playback starts from the
 * constructor and stops on the last frame. The first frame is set on the caller's thread.
 */
package com.dramerel.android.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画：按各帧时长依次给 ImageView 设置图片，播放一遍后停在最后一帧（不一次性加载全部帧）
 */
public class SceneAnimation {

    private final ImageView mImageView;
    private final int[] mFrameRess;
    private final int[] mDurations;
    /**
     * The main looper makes every frame after the first run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SceneAnimation(ImageView pImageView, int[] pFrameRess, int[] pDurations) {
        mImageView = pImageView;
        mFrameRess = pFrameRess;
        mDurations = pDurations;
        play(0);
    }

    private void play(final int pFrameNo) {
        // An empty frame array shows nothing and schedules nothing.
        if (pFrameNo >= mFrameRess.length) {
            return;
        }
        mImageView.setImageResource(mFrameRess[pFrameNo]);
        // mDurations[i] is the delay after frame i, so the last frame's duration is never read.
        // For three frames with durations {100, 200}, frame 1 shows at 100 ms and frame 2 at 300
        // ms.
        if (pFrameNo + 1 < mFrameRess.length) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play(pFrameNo + 1);
                }
            }, mDurations[pFrameNo]);
        }
    }
}
