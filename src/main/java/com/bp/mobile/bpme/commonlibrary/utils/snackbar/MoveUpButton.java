/*
 * A plain AppCompatButton whose only addition is the annotation below; each constructor just
 * delegates to the superclass.
 */
package com.bp.mobile.bpme.commonlibrary.utils.snackbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout attaches MoveUpBehavior to this button when it is a direct child and its
 * layout params name no other behavior.
 */
@CoordinatorLayout.DefaultBehavior(value = MoveUpBehavior.class)
public class MoveUpButton extends AppCompatButton {

    public MoveUpButton(Context context) {
        super(context);
    }

    public MoveUpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveUpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
