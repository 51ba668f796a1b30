/*
 * Draws the image as a full-screen overlay with an oval hole cut through it, so the oval shows
 * whatever lies behind the view while the image covers the rest. On a draw, onDraw renders the
 * drawable into a screen-sized bitmap, XORs a cached white oval mask over it and copies the result
 * to the view canvas. The finished bitmap is held only weakly, and the mask is kept until
 * invalidate() or detaching recycles it, so setData must be followed by invalidate() for a new
 * oval to appear.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dramerel.android.base.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 自定义imageview View，实现圆形区域展示，其他区域全覆盖展示
 */
public class CoverImageView
        extends ImageView
{
    /**
     * 圆形左侧边缘距离屏幕左侧距离
     */
    private int               leftX        = 0;
    /**
     * 圆形上边缘距离屏幕 顶部距离
     */
    private int               topY         = 0;
    /**
     * 圆形的宽度
     */
    private int               toRightDistance = 0;
    /**
     * 圆形的高度
     */
    private int               toBottomDistance = 0;
    
    /**
     * Reused for both steps: it is reset and given the XOR mode while the mask is applied, then
     * has the mode removed before the copy to the view.
     */
    private Paint             mPaint;
    
    /**
     * Weakly held composited image that the garbage collector may reclaim; onDraw rebuilds it
     * whenever the reference is missing, cleared or recycled.
     */
    private WeakReference<Bitmap> mWeakBitmap;
    
    /**
     * With XOR, pixels where both image and mask are opaque become transparent, which punches the
     * oval out of the image; outside the oval the mask is transparent, so the image stays as
     * drawn.
     */
    private final static Xfermode sXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
    
    private Bitmap            mMaskBitmap;
    
    protected Context         mContext;
    
    public CoverImageView(Context context)
    {
        super(context);
        sharedConstructor(context);
    }
    
    public CoverImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        sharedConstructor(context);
    }
    
    public CoverImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        sharedConstructor(context);
    }
    
    private void sharedConstructor(Context context)
    {
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    
    @Override
    public void invalidate()
    {
        // Every invalidation also drops the cached image and recycles the mask, so the next onDraw
        // rebuilds both from the current drawable and oval bounds.
        super.invalidate();
        isRecycle();
    }
    
    /**
     * The mask field keeps the recycled bitmap, and onDraw detects it through isRecycled() rather
     * than a null check.
     */
    private void isRecycle()
    {
        mWeakBitmap = null;
        if (mMaskBitmap != null)
        {
            mMaskBitmap.recycle();
        }
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        isRecycle();
    }

    /**
     *
     *@param leftX 圆形左侧边缘距离屏幕左侧的距离
     *@param topY  圆形上侧边缘距离屏幕顶部的距离
     *@param toRightDistance 圆形的宽度
     *@param toBottomDistance 圆形的高度
     *
     */
    public void setData(int leftX, int topY , int toRightDistance , int toBottomDistance){
        // Only stores the bounds, which are in the view's canvas coordinates; an already built
        // mask keeps the old oval until invalidate() recycles it.
        this.leftX = leftX;
        this.topY = topY;
        this.toRightDistance = toRightDistance;
        this.toBottomDistance = toBottomDistance;
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        int[] screen = BaseApplication.instance.getScreenSize();
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            // Draws into an offscreen layer the size of the screen; restoreToCount in the finally
            // block pops it even on the early return or an exception.
            int sc = canvas.saveLayer(0, 0, screen[0], screen[1], null,
                    Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            try {
                Bitmap bitmap = mWeakBitmap != null ? mWeakBitmap.get() : null;
                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        // The drawable is stretched to the screen size, the same size as the mask,
                        // so pixel (x, y) of both line up.
                        bitmap = Bitmap.createBitmap(screen[0], screen[1],
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas1 = new Canvas(bitmap);
                        drawable.setBounds(0, 0, screen[0], screen[1]);
                        drawable.draw(canvas1);
                        if (mMaskBitmap == null || mMaskBitmap.isRecycled()) {
                            mMaskBitmap = createMask1(screen);
                        }
                        mPaint.reset();
                        mPaint.setFilterBitmap(false);
                        mPaint.setXfermode(sXfermode);
                        // The hole is cut before the bitmap is cached, so a cached bitmap always
                        // already has it.
                        canvas1.drawBitmap(mMaskBitmap, 0, 0, mPaint);
                        mWeakBitmap = new WeakReference<Bitmap>(bitmap);
                    }
                }
                if (bitmap == null) {
                    return;
                }
                // The XOR mode must be removed here, or the finished bitmap would be XORed against
                // the view's content a second time.
                mPaint.setXfermode(null);
                canvas.drawBitmap(bitmap, 0, 0, mPaint);
            } catch (Exception ex) {
                // Failures are swallowed: nothing is drawn this frame and a collection is
                // requested.
                System.gc();
            } finally {
                canvas.restoreToCount(sc);
            }
        }
    }
    
    public Bitmap createMask1(int[] screen)
    {
        Bitmap bitmap = Bitmap.createBitmap(screen[0], screen[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // For example, setData(100, 200, 300, 300) gives a circle whose box spans x 100 to 400 and
        // y 200 to 500.
        RectF f = new RectF(leftX, topY, leftX + toRightDistance,
                 topY +toBottomDistance);
        canvas.drawOval(f, paint);
        return bitmap;
    }
}
