/*
 * Drives the fueling screen. On construction it binds TransactionBackgroundService, and once that
 * connects it polls the pump for FUEL_START and FUEL_END events while a timeout runs. A start
 * event shows the unlock warning and polls again for FUEL_END only. An end event, a cancellation
 * or a failure moves to the next screen or an error dialog and unbinds the service. The stopped
 * flag is shared by polling, teardown and the timeout runnable, so a timeout that fires after the
 * flow has ended does nothing. Separate entry points play a tick animation from a frame strip,
 * show the fuel tolerance limit and cancel the transaction through the service.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils;
import com.bp.mobile.bpme.commonlibrary.utils.delay.DelayedTaskRunner;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.payforfuellibrary.DimenResources;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.service.TransactionBackgroundService;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.FuelSelection;
import com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation.BaseConfirmStationFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.payment2.BaseTransactionCompleteFragment;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.FuelEventType;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.RetrieveMobileTransactionMetadataRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseFuelingPresenter extends BasePresenter<FuelingView> implements StartFuelingPresenterContract {
    /**
     * Holds the dialog returned by the view when the fueling timeout fires.
     */
    protected androidx.appcompat.app.AlertDialog timeoutDialog;
    FuelingInfoProvider fuelDataSource;
    /**
     * Set when the background service connects and cleared on disconnect; polling and
     * cancelFueling both call through it.
     */
    protected TransactionBackgroundService service;
    /**
     * Created lazily by getTimeoutTask and then reused, so releasePump cancels the same instance
     * that startTimeout scheduled.
     */
    protected Runnable timeoutRunnable;

    /**
     * Set by abortFueling and handleFinishEvent, cleared by each startTransaction; while it is
     * true the timeout runnable does nothing, so a late timeout shows no dialog.
     */
    protected boolean stopped = false;
    protected SchedulerProviderImpl schedulerProvider;
    protected DelayedTaskRunner delayedTasks = new DelayedTaskRunner();

    /**
     * True between bindService and the matching unbind, so unbindService releases the connection
     * at most once per bind.
     */
    private boolean bound;
    /**
     * Size of one animation frame in pixels; replaced by the measured strip size once the tick
     * bitmap loads.
     */
    private int frameWidth;
    private int frameHeight;
    private static final String TAG = "e";
    Context context;
    FuelingView fuelingView;

    /**
     * Polling can only begin here, after the asynchronous bind completes, not in the constructor.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            // The cast holds because the service is bound by class in the same process, as
            // bindService does.
            TransactionBackgroundService.LocalBinder mbinder = (TransactionBackgroundService.LocalBinder) binder;
            service = mbinder.getService();
            service.attachContext(context);
            // The first poll listens for both the start and the end of fueling; handleFuelStarted
            // later narrows this to FUEL_END.
            List<FuelEventType> events = new ArrayList<>();
            events.add(FuelEventType.FUEL_START);
            events.add(FuelEventType.FUEL_END);
            startTransaction(PayForFuelState.getInstance().getPumpName(), events);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            service = null;
        }
    };


    /**
     * bindService is called last, so the connection callback, and with it the first poll, can only
     * arrive after every field is set.
     */
    BaseFuelingPresenter(Context context, FuelingView view, SchedulerProviderImpl schedulerProvider) {
        this.context = context;
        this.fuelingView = view;
        this.fuelDataSource = new FuelingInfoProviderImpl(context);
        this.schedulerProvider = schedulerProvider;
        bindService();
    }

    private boolean isUnlocked() {
        return fuelingView.isPumpUnlocked();
    }

    private Runnable getTimeoutTask() {
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                public void run() {
                    if (!stopped) {
                        fuelingView.hideLoadingIndicator();
                        timeoutDialog = fuelingView.createTimeoutDialog(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title), context.getString(PayForFuelStringIds.pff_fueling_timeout_error_text));
                        SessionManager.getInstance().getProfileConsent().save();
                    }
                }
            };
        }
        return timeoutRunnable;
    }

    /**
     * Called for a finished transaction: an unlocked pump goes to the transaction-complete screen,
     * otherwise the buttons are enabled again so the user can act.
     */
    private void showNextStep() {
        if (isUnlocked()) {
            resumeFueling();
        } else {
            fuelingView.setButtonsEnabled(true);
        }
    }

    private void unbindService() {
        // Android rejects unbinding a connection that is not bound, so the flag absorbs the
        // repeated stopFueling calls from abortFueling, handleFinishEvent and cancelFueling.
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Tears the flow down first and marks it stopped, so a pending timeout shows nothing over this
     * dialog.
     */
    private void showErrorDialog(String title, String message) {
        abortFueling();
        fuelingView.showSuccessDialog(title, message);
    }

    @Override
    public void stopFueling() {
        unbindService();
    }

    protected void bindService() {
        Intent intent = new Intent(context, TransactionBackgroundService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * The delay comes from an integer resource in milliseconds; each call schedules the same
     * runnable again, including the re-poll after FUEL_START.
     */
    protected void startTimeout() {
        delayedTasks.schedule(getTimeoutTask(), context.getResources().getInteger(DimenResources.default_delay_fuel_timeout_ms));
    }

    /**
     * Shared teardown used by showErrorDialog and showFailure: marks the flow stopped, resets the
     * view and unbinds the service.
     */
    protected void abortFueling() {
        stopped = true;
        fuelingView.hideLoadingIndicator();
        fuelingView.resetFuelingState();
        stopFueling();
    }

    /**
     * The message depends on connectivity at the moment of failure: connected gives the generic
     * unlock error, offline gives the internet-connection text.
     */
    protected void showFailure() {
        abortFueling();
        if (ConnectivityUtils.isConnected(context)) {
            fuelingView.showErrorMessage(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title), context.getString(PayForFuelStringIds.pff_unknown_error));
        } else {
            fuelingView.showErrorMessage(context.getString(PayForFuelStringIds.dialog_internet_connection_title), context.getString(PayForFuelStringIds.dialog_internet_connection_message));
        }
    }

    /**
     * Shows the transaction-complete fragment with isFinishing false.
     */
    @Override
    public void resumeFueling() {
        fuelingView.replaceFragment(BaseTransactionCompleteFragment.newInstance(), true, DrawableRes.gradient_background, false);
    }

    @Override
    public void openFaq(String title, String message) {
        fuelingView.showMessage(title, message);
    }

    /**
     * The view first gets a provisional frame size; Glide then loads the tick strip, and
     * onResourceReady measures it and steps through its frames.
     */
    @Override
    public void startFueling() {
        frameWidth = FuelSelection.getInstance().getFuelType();
        frameHeight = FuelSelection.getInstance().getPumpId();

        fuelingView.setFrameSize(frameWidth, frameHeight);

        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(Integer.valueOf(DrawableRes.fx_tick))
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    // Runs once the bitmap is decoded; a strip 3400 pixels wide gives 3400 / 34 =
                    // 100 pixel frames, and integer division drops leftover columns when the width
                    // is not a multiple of 34.
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                        // the tick image is a strip of 34 frames laid out horizontally
                        frameWidth = bitmap.getWidth() / 34;
                        frameHeight = bitmap.getHeight();

                        fuelingView.setFrameSize(frameWidth, frameHeight);

                        fuelingView.showFrameSize(frameWidth, frameHeight);

                        // zip pairs each index 0..33 with a 59 ms tick, so frames advance every 59
                        // ms and the stream completes after the 34th, about 33 × 59 = 1947 ms
                        // after the first; the subscription is registered with getDisposables().
                        getDisposables().add(io.reactivex.Flowable.zip(
                                io.reactivex.Flowable.range(0, 34),
                                io.reactivex.Flowable.interval(0L, 59L, TimeUnit.MILLISECONDS), new io.reactivex.functions.BiFunction() {
                                    @Override
                                    public Object apply(Object arg0, Object arg1) throws Exception {
                                        Integer frame = (Integer) arg0;
                                        combine(frame, (Long) arg1);
                                        return frame;
                                    }

                                    public Integer combine(Integer currentFrame, Long time) {
                                        return currentFrame;
                                    }
                                }).onBackpressureBuffer().subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer frame) {
                                        // Runs on the main thread because of observeOn and passes
                                        // the whole strip together with the current index.
                                        fuelingView.setTickFrame(frame, bitmap);
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        Logger.debug(TAG, "error trying to set frame");
                                    }
                                }));
                    }
                });
    }

    /**
     * Moves to the confirm-station screen; it is the only navigation here that passes isFinishing
     * true.
     */
    @Override
    public void finishTransaction() {
        fuelingView.replaceFragment(BaseConfirmStationFragment.newInstance(), true, DrawableRes.gradient_background, true);
    }

    /**
     * The dialog appears only for a Fuel account type with a positive limit not above the
     * tolerance: a limit of 50 with a tolerance of 100 shows it, while 0 or 150 do not.
     */
    @Override
    public void loadFuelingInfo() {
        int maxToleranceLimit = fuelDataSource.getToleranceLimit();
        double maxFuelLimit = fuelDataSource.getFuelLimit();
        if (CardUtils.hasAccountTypeUri(fuelDataSource.getPaymentInfo(), "paydiant:payment-account-management.accounttype#Fuel") && maxFuelLimit > 0 && maxFuelLimit <= maxToleranceLimit) {
            String currencySymbol = fuelDataSource.getCurrencySymbol();
            String formattedValidatedFuelLimit = fuelDataSource.formatAmount(maxFuelLimit);
            fuelingView.showToleranceLimit(currencySymbol, formattedValidatedFuelLimit);
        }
    }

    /**
     * An Empty result unbinds and shows a cancel toast whose wording depends on
     * PayForFuelState.isEnabled(); an HttpError or a thrown error goes home; any other response
     * only hides the progress.
     */
    @Override
    public void cancelFueling() {
        SessionManager.getInstance().getSessionListener().showProgress();
        getDisposables().add(
                service.loadTransaction(PayForFuelState.getInstance().getPumpName(),
                        PayForFuelState.getInstance().getCardholder())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribeOn(schedulerProvider.io())
                        .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse obj) {
                                SessionManager.getInstance().getSessionListener().hideProgress();
                                if (obj instanceof PaymentResult.Empty) {
                                    stopFueling();
                                    Logger.debug("transactionCanceled", "transaction canceled");
                                    if (PayForFuelState.getInstance().isEnabled()) {
                                        fuelingView.showToast(context, PayForFuelStringIds.pff_ideal_transaction_cancelled);
                                    } else {
                                        fuelingView.showToast(context, PayForFuelStringIds.pff_transaction_cancelled);
                                    }
                                } else if (obj instanceof PaymentError.HttpError) {
                                    fuelingView.showHome(context);
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable obj) {
                                SessionManager.getInstance().getSessionListener().hideProgress();
                                fuelingView.showHome(context);
                            }
                        }));
    }

    /**
     * Cancels the pending timeout; the fragment calls this when its fueling views are cleared.
     */
    @Override
    public void releasePump() {
        delayedTasks.cancel(timeoutRunnable);
    }

    /**
     * Each call resets stopped and schedules a fresh timeout before polling; GetTransactionEvents
     * results go to handleStartResponse, HTTP errors and thrown errors go to showFailure, and any
     * other response is ignored.
     */
    protected void startTransaction(final String pumpName, final List<FuelEventType> events) {
        stopped = false;
        startTimeout();
        getDisposables().add(service.pollForEvents(pumpName, events)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse obj) {
                        if (obj instanceof PaymentResult.GetTransactionEvents) {
                            handleStartResponse((PaymentResult.GetTransactionEvents) obj, events,
                                    pumpName);
                        } else if (obj instanceof PaymentError.HttpError) {
                            showFailure();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable obj) {
                        showFailure();
                    }
                }));
    }

    /**
     * Acts only on the first FUEL_START or FUEL_END in triggeredEvents and then returns: the
     * initial list [FUEL_START, FUEL_END] resolves to handleFuelStarted, and the follow-up list
     * [FUEL_END] resolves to handleFinishEvent.
     */
    protected void handleStartResponse(PaymentResult.GetTransactionEvents response, List<FuelEventType> triggeredEvents, String pumpName) {
        RetrieveMobileTransactionMetadataRequest retrieveMobileTransactionMetadataRequest = response.getResponse().getRetrieveMobileTransactionMetadataRequest();
        // Missing metadata or a FUEL_CANCELED event ends the flow with the fuel-not-started
        // dialog.
        if (retrieveMobileTransactionMetadataRequest != null && !retrieveMobileTransactionMetadataRequest.isEventTriggered(FuelEventType.FUEL_CANCELED)) {
            for (FuelEventType event : triggeredEvents) {
                boolean eventHandled = false;
                switch (event) {
                    case FUEL_START:
                        handleFuelStarted(pumpName, retrieveMobileTransactionMetadataRequest);
                        eventHandled = true;
                        break;
                    case FUEL_END:
                        handleFinishEvent(retrieveMobileTransactionMetadataRequest);
                        eventHandled = true;
                    default:
                        break;
                }
                if (eventHandled) {
                    return;
                }
            }
        } else {
            showErrorDialog(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_sorry_text_title), context.getString(PayForFuelStringIds.pff_fuel_not_started_text));
        }

    }

    /**
     * After either branch it marks the flow stopped, resets the view and unbinds, so once the end
     * event is handled a pending timeout does nothing.
     */
    private void handleFinishEvent(RetrieveMobileTransactionMetadataRequest retrieveMobileTransactionMetadataRequest) {
        if (retrieveMobileTransactionMetadataRequest.isEventTriggered(FuelEventType.FUEL_CANCELED)) {
            showErrorDialog(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_sorry_text_title), context.getString(PayForFuelStringIds.pff_fuel_not_started_text));
        } else {
            showNextStep();
        }
        stopped = true;
        fuelingView.hideLoadingIndicator();
        fuelingView.resetFuelingState();
        stopFueling();
    }

    /**
     * Polls again with only FUEL_END; through startTransaction this also schedules a new timeout.
     */
    private void handleFuelStarted(String pumpName, RetrieveMobileTransactionMetadataRequest retrieveMobileTransactionMetadataRequest) {
        fuelingView.showUnlockWarning();
        fuelingView.hideLoadingIndicator();
        List<FuelEventType> events = new ArrayList<>();
        events.add(FuelEventType.FUEL_END);
        startTransaction(pumpName, events);
    }

}
