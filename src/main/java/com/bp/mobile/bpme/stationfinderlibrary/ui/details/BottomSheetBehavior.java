package com.bp.mobile.bpme.stationfinderlibrary.ui.details;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The station details sheet's behaviour, a bottom sheet with an anchor point between collapsed
 * and expanded. Its states: 1 dragging, 2 settling, 3 anchor point, 4 expanded, 5 collapsed (the
 * header peeks), 6 hidden. The sheet view carries Material's bottom sheet behaviour, whose
 * half-expanded state is the anchor point; this maps the states both ways.
 */
public class BottomSheetBehavior {

    private static final int[] MATERIAL_STATE = {0, 1, 2, 6, 3, 4, 5};

    private final com.google.android.material.bottomsheet.BottomSheetBehavior<View> sheet;

    private BottomSheetBehavior(com.google.android.material.bottomsheet.BottomSheetBehavior<View> sheet) {
        this.sheet = sheet;
    }

    public static BottomSheetBehavior from(View view) {
        return new BottomSheetBehavior(com.google.android.material.bottomsheet.BottomSheetBehavior.from(view));
    }

    private static int toSheetState(int materialState) {
        for (int state = 1; state < MATERIAL_STATE.length; state++) {
            if (MATERIAL_STATE[state] == materialState) return state;
        }
        return materialState;
    }

    public void setHideable(boolean hideable) {
        sheet.setHideable(hideable);
    }

    public void setState(int state) {
        sheet.setState(MATERIAL_STATE[state]);
    }

    public int getState() {
        return toSheetState(sheet.getState());
    }

    public void setBottomSheetCallback(final BottomSheetCallback callback) {
        sheet.setBottomSheetCallback(new com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.onStateChanged(bottomSheet, toSheetState(newState));
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
