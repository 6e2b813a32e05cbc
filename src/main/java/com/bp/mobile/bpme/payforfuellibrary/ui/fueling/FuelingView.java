/*
 * Contract the fueling presenter drives: it reads the pump-unlock state, shows dialogs, toasts and
 * messages, sizes and advances the tick animation, and navigates by replacing fragments or going
 * home.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface FuelingView extends MvpView {

    boolean isPumpUnlocked();

    void hideLoadingIndicator();

    void showErrorMessage(String title, String message);

    void showMessage(String title, String description);

    androidx.appcompat.app.AlertDialog createTimeoutDialog(String title, String description);

    void showUnlockWarning();

    void setButtonsEnabled(boolean enabled);

    void setFrameSize(int frameWidth, int frameHeight);

    void showFrameSize(int frameWidth, int frameHeight);

    /**
     * frame is an index from 0 to 33 into the horizontal strip held in bitmap.
     */
    void setTickFrame(Integer frame, Bitmap bitmap);

    void showToleranceLimit(String currencySymbol, String fuelLimit);

    void showHome(Context context);

    void showSuccessDialog(String title, String msg);

    void resetFuelingState();

    /**
     * isFinishing is true for the move to the confirm-station screen and false for the
     * transaction-complete screen.
     */
    void replaceFragment(Fragment fragment, boolean animate, int background, boolean isFinishing);

    void showToast(Context context, Integer resourceId);
}
