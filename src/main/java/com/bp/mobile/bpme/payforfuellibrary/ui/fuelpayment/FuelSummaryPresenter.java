/*
 * Adds the two refresh calls that the summary fragment makes while binding its views.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

public interface FuelSummaryPresenter extends ReviewOrderView {
    void refreshPaymentSummary();

    void refreshRewards();
}
