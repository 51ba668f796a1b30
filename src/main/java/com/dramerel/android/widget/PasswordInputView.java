/*
 * An EditText that draws its own boxed code field instead of showing its text. The constructor
 * reads the border, cell-count and dot settings from the styled attributes, with defaults, and
 * limits input to one character per cell. onDraw never calls super.onDraw, so the typed characters
 * are never painted. Instead it strokes a rounded border and splits the width into equal cells
 * with vertical lines. It then fills one dot for each character entered, centred in its cell.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dramerel.android.R;

/**
 * 交易密码输入框：按 passwordLength 分格，已输入的每位画成圆点
 */
public class PasswordInputView extends EditText {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float borderRadius;
    private final int passwordLength;
    private final float passwordRadius;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixel density turns the dp defaults into pixels, so at density 2 the defaults become a 2
        // px border, a 6 px corner radius and a 10 px dot radius.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);
        borderPaint.setColor(a.getColor(R.styleable.PasswordInputView_borderColor, 0xFFCCCCCC));
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.PasswordInputView_borderWidth, 1 * dp));
        borderRadius = a.getDimension(R.styleable.PasswordInputView_borderRadius, 3 * dp);
        // One value sets both the number of cells drawn and the most characters the field accepts.
        passwordLength = a.getInt(R.styleable.PasswordInputView_passwordLength, 6);
        passwordPaint.setColor(a.getColor(R.styleable.PasswordInputView_passwordColor, 0xFF333333));
        passwordRadius = a.getDimension(R.styleable.PasswordInputView_passwordRadius, 5 * dp);
        // Every attribute is read before the TypedArray is recycled; it must not be touched after
        // this call.
        a.recycle();
        // The STROKE style makes drawRoundRect draw an outline, and the same paint draws the cell
        // dividers.
        borderPaint.setStyle(Paint.Style.STROKE);
        // setFilters replaces any filters set in XML, such as a maxLength, with this single length
        // limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        setCursorVisible(false);
        setBackgroundDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The border is inset by half its stroke width so the stroke is not clipped at the view
        // edges; with a 2 px stroke the rectangle runs from 1 to w - 1.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, w - half, h - half);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        // With w = 600 and six cells, each cell is 100 px wide, the dividers fall at 100 to 500,
        // and the dots are centred at 50, 150 and so on up to 550.
        float cell = w / passwordLength;
        for (int i = 1; i < passwordLength; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        // Taking the minimum keeps every dot inside a cell even if the text is longer than the
        // cell count.
        int count = Math.min(length(), passwordLength);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cell * i + cell / 2, h / 2, passwordRadius, passwordPaint);
        }
    }
}
