/*
 * Drives one-time-code card verification for an OtpCardView, running interactor calls on the io
 * scheduler and handling results on the main-thread scheduler. showMessageDialog requests a new
 * code and stores the returned correlation id, showErrorMessage submits the code and then adds the
 * card held in AddCardSession, and showLoading cancels the enrollment. Each flow shows the loader,
 * then navigates to the wallet list or shows a generic error. A Handler and one cached Runnable
 * hide the new-code notice five seconds after a resend. hideLoadingView cancels that task and the
 * subscriptions; hideErrorMessage wipes the session's card fields.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession;
import com.bp.mobile.bpme.walletlibrary.cardsession.FuelCardSession;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Objects;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class CardVerificationPresenter<V extends OtpCardView, I extends CardEnrollmentInteractor>
        extends BasePresenter<V> implements OtpBaseView {

    /**
     * Holds the code submission subscription, which hideLoadingView clears; the other two flows
     * add to getDisposables() instead.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private SchedulerProvider schedulers;

    protected V view;

    protected I interactor;

    /**
     * Created lazily on the first successful resend, inside a callback that runs on the
     * main-thread scheduler, so it posts to that thread's looper.
     */
    private Handler uiHandler;

    /**
     * Cached so removeCallbacks and postDelayed refer to the same instance; a fresh Runnable on
     * each call could never be removed.
     */
    private Runnable hideNewCodeSentTask;

    public CardVerificationPresenter(final Context context, final V view, final I interactor, SchedulerProvider schedulers) {
        this.view = view;
        this.interactor = interactor;
        this.schedulers = schedulers;
    }

    // hides the "new code sent" notice once the delay has passed
    private Runnable getHideNewCodeSentTask() {
        if (hideNewCodeSentTask == null) {
            hideNewCodeSentTask = new Runnable() {
                @Override
                public void run() {
                    view.showAttemptsLeft(View.GONE);
                }
            };
        }
        return hideNewCodeSentTask;
    }

    @Override
    public void setActionsEnabled(final boolean enabled) {
        view.setActionsEnabled(enabled);
    }

    @Override
    public void showMessageDialog(final String phone, final String cardName) {
        view.showLoading();
        // The verify request is built from the phone and card name that the fragment reads from
        // FuelCardSession.
        getDisposables().add(interactor.continueEnrollment(interactor.buildVerifyRequest(phone, cardName))
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(final ApiResponse apiResponse) throws Exception {
                        // Only a ContinuePaymentAccountEnrollment result counts as a sent code;
                        // any other response shows the generic error.
                        if (apiResponse instanceof PaymentResult.ContinuePaymentAccountEnrollment) {
                            PaymentResult.ContinuePaymentAccountEnrollment enrollment
                                    = (PaymentResult.ContinuePaymentAccountEnrollment) apiResponse;
                            String paydiantCorrelationId = enrollment.getResponse()
                                    .getContinuePaymentAccountEnrollmentResponse().getEnrollmentInformation().getPaydiantCorrelationId();
                            // Stored as the session's card number; hideErrorMessage clears it
                            // again.
                            FuelCardSession.getInstance().setCardNumber(paydiantCorrelationId);
                            if (uiHandler == null) {
                                uiHandler = new Handler();
                            }
                            view.hideLoading();
                            view.resetErrorState();
                            view.showAttemptsLeft(View.VISIBLE);
                            // Cancelling before posting restarts the five-second timer. After two
                            // resends one second apart, the notice hides five seconds after the
                            // second, not the first.
                            uiHandler.removeCallbacks(getHideNewCodeSentTask());
                            uiHandler.postDelayed(getHideNewCodeSentTask(), 5000);
                        } else {
                            view.showGenericError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // On failure the loading view is hidden and a generic error is shown.
                        view.hideLoading();
                        view.showGenericError();
                    }
                }));
    }

    @Override
    public void showLoading() {
        view.showLoading();
        // The result is cast to CancelVerificationBpCard. Any other type throws ClassCastException
        // inside map, which reaches the error consumer below and shows the generic error.
        getDisposables().add(interactor.loadEnrollment().
                map(new Function<ApiResponse, PaymentResult.CancelVerificationBpCard>() {
                    @Override
                    public PaymentResult.CancelVerificationBpCard apply(final ApiResponse event) throws Exception {
                        return (PaymentResult.CancelVerificationBpCard) event;
                    }
                }).subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(new Consumer<PaymentResult.CancelVerificationBpCard>() {
                    @Override
                    public void accept(final PaymentResult.CancelVerificationBpCard paymentInfo) {
                        if (paymentInfo.getResponse().isCancelWithSuccess()) {
                            // On a successful cancel, the pending credit card in AddCardSession is
                            // dropped before moving to the wallet list.
                            AddCardSession.setCreditCard(null);
                            view.navigateToWalletList();
                            view.hideLoading();
                        } else {
                            view.hideLoading();
                            view.showGenericError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        view.hideLoading();
                        view.showGenericError();
                    }
                })
        );
    }

    @Override
    public void showErrorMessage(final String verificationCode) {
        view.showLoading();
        disposables.add(interactor.submitEnrollment(interactor.buildOtpRequest(verificationCode))
                .flatMap(new Function<Object, SingleSource<Object>>() {
                    @Override
                    public SingleSource<Object> apply(final Object apiResponse) throws Exception {
                        if (apiResponse instanceof PaymentResult.ContinuePaymentAccountEnrollment) {
                            return interactor.addCard(Objects.requireNonNull(AddCardSession.getCreditCard()));
                        }
                        return Single.just(apiResponse);
                    }
                })
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object apiResponse) throws Exception {
                        // PaymentError results go to the subclass's handleHttpError; every other
                        // result counts as success.
                        if (apiResponse instanceof PaymentError) {
                            PaymentError.HttpError error = (PaymentError.HttpError) apiResponse;
                            handleHttpError(error);
                        } else {
                            view.navigateToWalletList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        view.showGenericError();
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void hideErrorMessage() {
        // The fragment calls this from onDestroy, so the next verification starts with no account
        // id, name or card number.
        FuelCardSession.getInstance().setAccountId(null);
        FuelCardSession.getInstance().setAccountName(null);
        FuelCardSession.getInstance().setCardNumber(null);
    }

    @Override
    public void hideLoadingView() {
        // The handler exists only after a successful resend. Clearing disposables stops the
        // submission subscription from reaching the view.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(hideNewCodeSentTask);
        }
        disposables.clear();
    }

    /**
     * Runs on the main-thread scheduler with the error returned by code submission; subclasses
     * decide how to present it.
     */
    protected abstract void handleHttpError(final PaymentError.HttpError error);
}
