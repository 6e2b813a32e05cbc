package com.bp.mobile.bpme.commonlibrary.utils.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Moves the child view up while a Snackbar is shown below it.
 */
@Keep
public class MoveUpBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in XML layout attributes.
     */
    public MoveUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only Snackbar layouts trigger this behavior; other sibling views are ignored.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
            View dependency) {

        // The result is capped at 0, so the child only ever moves up: a Snackbar 120 px tall and
        // a translationY of 0 gives -120.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency
                .getHeight());
        // Stop any running animation and follow the Snackbar
        ViewCompat.animate(child).cancel();
        // Because translationY is never positive, the top padding below is never negative. It also
        // replaces any padding the child had.
        ViewCompat.setTranslationY(child, translationY);

        /*
         *  Key important part here is to add some padding so the Snackbar does not cover the widget
         */
        child.setPadding(0,-Math.round(translationY), 0, 0);

        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved (CoordinatorLayout parent,
            View child, View dependency) {
        // All padding goes back to zero, not to the child's earlier values.
        child.setPadding(0,0,0,0);
        ViewPropertyAnimatorCompat translationYAnimator = ViewCompat.animate(child);
        translationYAnimator.translationY(0)
                .start();
    }

}
