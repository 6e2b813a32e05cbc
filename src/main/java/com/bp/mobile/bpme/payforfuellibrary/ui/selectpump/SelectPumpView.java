/*
 * Callbacks the pump presenter drives: enabling the choose button, showing the next fragment, and
 * filling the picker from loaded numbers.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.selectpump;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface SelectPumpView extends MvpView {
    void setChooseButtonEnabled(boolean enabled);

    void showFragment(Fragment fragment, boolean clearStack, int animationResourceId);

    void populatePumpPicker();
}
