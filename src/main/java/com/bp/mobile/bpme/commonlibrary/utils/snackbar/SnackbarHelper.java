/*
 * Builds Material snackbars in two styles and attaches MoveUpBehavior to views so they rise above
 * a shown snackbar. The styled snackbar cannot be swiped away and closes through its action button
 * or its duration. The warning snackbar restyles the message text and adds an icon. Neither
 * builder calls show(), so callers must show the returned snackbar themselves.
 */
package com.bp.mobile.bpme.commonlibrary.utils.snackbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bp.mobile.bpme.commonlibrary.Colors;
import com.bp.mobile.bpme.commonlibrary.DimenRes;
import com.bp.mobile.bpme.commonlibrary.Drawables;
import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class SnackbarHelper {

    /**
     * The view's layout params are cast to CoordinatorLayout.LayoutParams, so the view must be a
     * direct child of a CoordinatorLayout or the cast throws; any behavior already set is
     * replaced, and setting the params back makes the parent pick up the change.
     */
    public static void attachMoveUpBehavior(View view){
        CoordinatorLayout.Behavior behavior = new MoveUpBehavior();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        params.setBehavior(behavior);
        view.setLayoutParams(params);
        view.invalidate();
    }

    public static Snackbar makeStyledSnackbar(View view, CharSequence text, int duration){

        final Snackbar snackbar = Snackbar.make(view, text, duration);
        // With swiping disabled, the user closes it with the close action set below.
        snackbar.setBehavior(new NoSwipeBehavior());
        // The close label is read through SessionManager's current activity; requireNonNull throws
        // NullPointerException when no activity is held.
        snackbar.setAction(Objects.requireNonNull(SessionManager.getInstance().getActivity()).getString(StringResources.snackbar_close_button), view1 -> snackbar.dismiss());

        View bElementsInRoot = snackbar.getView();
        bElementsInRoot.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), Colors.bp_orange));
        snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), Colors.bp_white));

        return snackbar;
    }

    public static Snackbar makeWarningSnackbar(Context context, View view, CharSequence text, int duration){

        Snackbar snackbar = Snackbar.make(view, text, duration);
        View bElementsInRoot = snackbar.getView();
        bElementsInRoot.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, Colors.snackbar_peachy));

        // The message view is found by Material's snackbar_text id; if it is not found, only the
        // background is restyled.
        TextView snackbarMessage = bElementsInRoot.findViewById(com.google.android.material.R.id.snackbar_text);
        if(snackbarMessage != null){
            snackbarMessage.setMaxLines(3);
            snackbarMessage.setTextColor(androidx.core.content.ContextCompat.getColor(context, Colors.bp_text_color_primary));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX rather than sp.
            snackbarMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(DimenRes.snackbar_text_dimen));
            // The warning icon sits left of the message, spaced from it by the margin dimension.
            snackbarMessage.setCompoundDrawablesWithIntrinsicBounds(Drawables.ic_warning, 0, 0, 0);
            snackbarMessage.setCompoundDrawablePadding(
                    context.getResources().getDimensionPixelOffset(
                            DimenRes.material_component_bottom_sheet_edge_left_right_margins));
        }

        return snackbar;
    }

    static class NoSwipeBehavior extends BaseTransientBottomBar.Behavior {
        @Override
        public boolean canSwipeDismissView(View child){
            return false;
        }
    }
}
