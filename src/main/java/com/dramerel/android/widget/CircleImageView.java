/*
 * An image view that draws its drawable as a centre-cropped circle with an optional ring. onDraw
 * turns the drawable into a bitmap: BitmapDrawable gives its own, and any other drawable is
 * rendered once into a cached bitmap. It then scales the bitmap with a shader matrix to cover the
 * circle and strokes the border around it. Border width and colour come from the CircleImageView
 * styleable and default to 0 and white.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.telverix.init.net.RecyclingImageView;
import com.dramerel.android.R;

/**
 * 圆形头像（居中裁剪成圆，可带边框），可用 bind 加载网络图片
 */
public class CircleImageView extends RecyclingImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final int borderWidth;
    /**
     * The last non-bitmap drawable and its rendering, reused for as long as getDrawable returns
     * the same object.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so onDraw places the ring half its width inside the
        // view's edge.
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float radius = outer - borderWidth;
        // The larger of the two scales makes the bitmap cover the whole circle. For example, a
        // 200×100 bitmap at radius 50 scales by max(0.5, 1) = 1, and the sides are cropped.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        // The translation centres the scaled bitmap on the view.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        // CLAMP only affects pixels past the bitmap's edge, and the covering scale keeps those
        // outside the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable != cachedDrawable) {
            // A drawable with no intrinsic size reports -1, so at least 2 px is used and
            // createBitmap gets a positive size.
            int w = Math.max(2, drawable.getIntrinsicWidth()), h = Math.max(2, drawable.getIntrinsicHeight());
            cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(cachedBitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(c);
            cachedDrawable = drawable;
        }
        return cachedBitmap;
    }
}
