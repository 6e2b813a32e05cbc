/*
 * An EditText that draws its own PIN slots. The default background is removed, and onDraw draws
 * pinCount underlines across the padded width with each entered character drawn above its line.
 * init reads the line stroke, line colour, max length and clear-on-entered flag from styled
 * attributes, and sets pinCount to maxLength. onTextChanged reports complete or incomplete input
 * to an OnPinEnteredListener. Selection menus are blocked, and taps or long presses move the
 * cursor to the end. A caller's click listener is stored and called from an internal listener.
 */
package com.bp.mobile.bpme.walletlibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.core.content.ContextCompat;

import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletStyleables;

public class PinEditText extends AppCompatEditText {
    //Default properties values for pins
    float pinSpacing = 24f;
    /**
     * Recomputed on every draw from the current width, so the value set here is never used.
     */
    float pinWidth = 0;
    float pinCount = 4f;
    float textBottomOffset = 8f;

    /**
     * Replaced by the maxLength attribute in init. It is not applied as an input filter here, so
     * the text can grow past it.
     */
    protected int maxLength = 4; //number of chars.

    private OnClickListener userClickListener;
    private Paint linePaint;
    private OnPinEnteredListener pinListener;
    int linesColor;
    private boolean clearOnEntered;

    private float lineStroke = 2f;


    public PinEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only acts when the text is longer than maxLength. For example, with maxLength 4, "12345"
     * becomes "5" with the cursor after it. setText triggers onTextChanged again with length 1,
     * which reports an incomplete PIN.
     */
    private void setTextLastCharacter(String text) {
        if (text.length() > maxLength) {
            setText(String.valueOf(text.charAt(text.length() - 1)));
            setSelection(1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With 300 px available and 4 pins, negative spacing gives 300 / 7 ≈ 42.9 px pins. Spacing
        // of 24 dp at density 2 (48 px) gives (300 − 3 × 48) / 4 = 39 px pins.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        if (pinSpacing < 0) {
            pinWidth = (availableWidth / (pinCount * 2 - 1));
        } else {
            pinWidth = (availableWidth - (pinSpacing * (pinCount - 1))) / pinCount;
        }
        int startX = getPaddingLeft();
        int endY = getHeight() - getPaddingBottom();
        Editable text = getText();
        float widths[] = new float[text.length()];
        getPaint().getTextWidths(getText(), 0, text.length(), widths);
        // Only the first pinCount characters are drawn. Each one sits textBottomOffset above its
        // own underline.
        for (int i = 0; i < pinCount; i++) {
            canvas.drawLine(startX, endY, startX + pinWidth, endY, linePaint);
            if (getText()
                    .length()
                    > i) {
                canvas.drawText(text, i, i + 1, startX + pinWidth / 2f - widths[0] / 2f, endY - textBottomOffset, getPaint());
            }

            // The step to the next slot is two pin widths in negative-spacing mode, otherwise the
            // pin width plus the spacing.
            startX += pinSpacing < 0 ? pinWidth * 2 : pinWidth + pinSpacing;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (pinListener != null) {
            // Only a length of exactly maxLength counts as complete. Any other length, including a
            // longer one, is reported as incomplete.
            if (text.length() == maxLength) {
                pinListener.onPinComplete(text);
            } else {
                pinListener.onPinIncomplete(text);
            }

            // This check sits inside the listener test, so without a listener, extra text is never
            // cut back to its last character.
            if(clearOnEntered) {
                setTextLastCharacter(text.toString());
            }
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Callers cannot replace the callback: init installs its own through super, and this
        // public override always throws.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through ContextCompat before
     * redrawing.
     */
    public void setLinesColor(int linesColorId) {
        linePaint.setColor(ContextCompat.getColor(getContext(), linesColorId));
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stores the listener. The listener installed in init moves the cursor to the end,
        // then calls it.
        userClickListener = l;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener l) {
        pinListener = l;
    }

    public interface OnPinEnteredListener {
        void onPinComplete(CharSequence pinText);
        void onPinIncomplete(CharSequence pinText);
    }

    private void init(Context context, AttributeSet attributeSet){
        //Loads the styleable values
        setBackgroundResource(0); //Removes the default background

        requestFocus();
        // Field initialisers have run by the time init is called, so 24 dp at density 3 becomes 72
        // px.
        float multi = context.getResources().getDisplayMetrics().density;
        pinSpacing = pinSpacing * multi;
        textBottomOffset = textBottomOffset * multi;

        TypedArray a = context.obtainStyledAttributes(attributeSet, WalletStyleables.PinEditText, 0, 0);
        try {
            lineStroke = a.getDimension(WalletStyleables.PinEditText_pinLineStroke, lineStroke);
            // Falls back to the library's primary colour when the attribute is not set.
            linesColor = a.getColor(WalletStyleables.PinEditText_pinLinesColor, getResources().getColor(WalletColors.colorPrimary));
            maxLength = a.getInt(WalletStyleables.PinEditText_maxLength, 4);
            clearOnEntered = a.getBoolean(WalletStyleables.PinEditText_hasToClear, false);
        } finally {
            a.recycle();
        }
        // Keeps the number of drawn slots equal to the configured length.
        pinCount = maxLength;

        // The line paint starts as a copy of the text paint, so it shares its settings except for
        // the stroke width and colour set next.
        linePaint = new Paint(getPaint());
        linePaint.setStrokeWidth(lineStroke);
        linePaint.setColor(linesColor);

        // Returning false from onCreateActionMode stops the text selection action mode from
        // starting at all.
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });

        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(getText().length());
                if (userClickListener != null) {
                    userClickListener.onClick(v);
                }
            }
        });
        // Consuming the long press and moving the cursor to the end keeps the default long-press
        // selection from taking place.
        super.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                setSelection(getText().length());
                return true;
            }
        });
    }
}
