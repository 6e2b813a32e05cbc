/*
 * Callbacks a screen exposes so its flow can show progress, amounts, errors, retry, dialogs and
 * notices, then open the receipt or close.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface FuelTenderView extends Presenter {
  void showProgress();

  void hideProgress();

  @Override
  void detachView();

  void showAmount(long amount);

  void showError(String message, String title);

  void navigateToReceipt();

  void showNoFuelTicket();

  void showDialog();

  void finishScreen();

  void showRetry();

  void showFuelTicketNotice();
}
