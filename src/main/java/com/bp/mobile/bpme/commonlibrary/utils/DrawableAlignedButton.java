/*
 * Draws a button whose label and one icon are centred together as a single row, with the icon 20
 * pixels to the right of the text. XML attributes supply upper-cased text and a text colour at
 * inflation. setCompoundDrawablesWithIntrinsicBounds stores the icon and its size, and onDraw lays
 * out both from the current view size on each pass. The icon has to be set before the first draw.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.bp.mobile.bpme.commonlibrary.R;

public class DrawableAlignedButton extends AppCompatButton {
    private int textColor;
    private TextPaint textPaint;
    private Drawable icon;
    private int iconWidth;
    private int iconHeight;
    private final Rect textBounds = new Rect();
    public DrawableAlignedButton(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public DrawableAlignedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public DrawableAlignedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    /**
     * Every constructor calls this. The one-argument constructor passes null, so only the paint is
     * created and textColor stays 0. A textAttr value replaces the button text with its
     * upper-cased form.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        textPaint = new TextPaint();
        if (attrs != null) {
            final TypedArray attrsObtain = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.attrs, defStyle, 0);
            final String textAttr = attrsObtain.getString(R.styleable.attrs_textAttr);
            if (textAttr != null) {
                setText(textAttr.toUpperCase());
            }
            textColor = attrsObtain.getColor(R.styleable.attrs_colorAttr, 0);
            attrsObtain.recycle();
        }
    }

    /**
     * Only the left drawable is kept, bounded to its intrinsic size. Top, right and bottom are
     * ignored and nothing is passed to the superclass, so the button's own compound drawables stay
     * unset.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(
            Drawable left, Drawable top,
            Drawable right, Drawable bottom) {
        if (left != null) {
            //Create icon drawable
            left.setBounds(0, 0,
                    left.getIntrinsicWidth(),
                    left.getIntrinsicHeight());
            icon = left;
            iconWidth = icon.getIntrinsicWidth();
            iconHeight = icon.getIntrinsicHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Configure drawable text
        textPaint.setAntiAlias(true);
        // A fixed 14 dp converted to pixels, e.g. 28 px at density 2, used in place of the
        // button's own text size.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        textPaint.setColor(textColor);
        final int textWidth = (int) textPaint.measureText(getText().toString());
        textPaint.getTextBounds(getText().toString(), 0, getText().length(), textBounds);
        final int textHeight = textBounds.height();
        final int width = getWidth();
        final int height = getHeight();
        final int iconWidth = this.iconWidth;
        //Draw text centered
        final String text = getText().toString();
        // Centres the combined width of icon, 20-pixel gap and text. For width 300, icon 24 and
        // text 100, x = 150 - 144/2 = 78, and the icon then starts at 78 + 100 + 20 = 198.
        final int xTextPos = width / 2 - (iconWidth + textWidth + 20)/ 2;
        final int yTextPos = (height / 2) + textHeight / 2;
        canvas.drawText(text, xTextPos, yTextPos, textPaint);
        //Draw icon to the right of text
        canvas.save();
        canvas.translate(xTextPos + textWidth + 20, height / 2 - (iconHeight / 2));
        this.icon.draw(canvas);
        canvas.restore();
    }
}
