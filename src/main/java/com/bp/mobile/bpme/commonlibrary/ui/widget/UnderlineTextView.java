/*
 * TextView that draws a line under each line of text, in underlineColor at the given thickness,
 * offset below the baseline by paddingBottom. The two-argument constructor first delegates to the
 * three-argument one, which creates the Paint, and then reads the attributes. The one-argument
 * constructor passes through it too, but calling the three-argument one directly leaves thickness
 * 0 and the Paint at its defaults.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.bp.mobile.bpme.commonlibrary.StyleableRes;

public class UnderlineTextView extends AppCompatTextView {

    private final Paint paint;
    private int underlineColor;
    private int thickness = 0;
    /**
     * Gap between the baseline and the underline, separate from the View's own bottom padding.
     */
    private int paddingBottom = 0;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.UnderlineTextView);
        underlineColor = a.getColor(StyleableRes.UnderlineTextView_underlineColor, getTextColors().getDefaultColor());
        if (a.hasValue(StyleableRes.UnderlineTextView_thickness)) {
            thickness = (int) a.getDimension(StyleableRes.UnderlineTextView_thickness, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        }
        if (a.hasValue(StyleableRes.UnderlineTextView_paddingBottom)) {
            paddingBottom = (int) a.getDimension(StyleableRes.UnderlineTextView_paddingBottom, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        }
        paint.setStrokeWidth(thickness);
        paint.setColor(underlineColor);
        a.recycle();
        // Padding from XML was applied before thickness was known, so apply it again here.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineCount = getLineCount();

        for (int line = 0; line < lineCount; line++) {
            float left = getLayout().getLineLeft(line) + getPaddingLeft();
            float right = getLayout().getLineRight(line) + getPaddingLeft();
            int baseline = getLayout().getLineBaseline(line) + getPaddingTop();

            // E.g. baseline 40, top padding 8, paddingBottom 2 and thickness 4 put the line at y =
            // 54, spanning only that line's text width.
            canvas.drawLine(left, baseline + paddingBottom + thickness, right, baseline + paddingBottom + thickness, paint);
        }
    }

    /**
     * The bottom value is taken as excluding the underline: bottom 10 with thickness 4 stores 14,
     * and feeding getPaddingBottom() back in would store 18.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom + thickness);     // add thickness to bottom padding
    }
}
