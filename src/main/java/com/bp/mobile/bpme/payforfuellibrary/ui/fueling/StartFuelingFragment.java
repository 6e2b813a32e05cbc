/*
 * Abstract base fragment for the fueling screen. It inflates the start-fueling layout, drives a
 * sprite-sheet animation from presenter callbacks and shows the dialogs the presenter requests. On
 * view creation it loads fueling info, labels the chosen pump, registers a session screen target
 * that shows an unlocked-pump warning, and then starts fueling. On resume it restarts fueling if
 * the animation frame is non-zero, and it resumes fueling if a transaction is pending. Destroying
 * the view stops fueling, releases the pump and clears the session screen target.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.SpriteSheetAnimation;
import com.bp.mobile.bpme.payforfuellibrary.ui.selectpump.SelectPumpFragment;

/**
 * Generic over the presenter contract, so the dialog and lifecycle code here only calls
 * StartFuelingPresenterContract methods on whatever presenter BaseFragment holds.
 */
public abstract class StartFuelingFragment<P extends StartFuelingPresenterContract> extends BaseFragment<P> implements FuelingView {

    protected Button actionButton;
    /**
     * hideLoadingIndicator dismisses this dialog when it is set; this class never assigns it.
     */
    AlertDialog errorDialog;
    /**
     * Built lazily by showToast and reused for later warnings; onDestroyView dismisses it if it is
     * still showing.
     */
    AlertDialog warningDialog;
    /**
     * Holds the most recent cancel confirmation so that resetFuelingState can dismiss it.
     */
    private AlertDialog cancelDialog;
    /**
     * Assigned in setupAnimation. The frame callbacks below dereference it without a check, and
     * onResume restarts fueling only when its frame number is not zero.
     */
    private SpriteSheetAnimation startAnimation;
    /**
     * Written only through setButtonsEnabled; when true, onResume asks the presenter to resume
     * fueling.
     */
    private boolean transactionPending;

    public StartFuelingFragment() {
    }

    /**
     * Returns the concrete FuelingFragment with an empty argument bundle, not an instance of this
     * abstract class.
     */
    public static FuelingFragment newInstance() {

        Bundle args = new Bundle();

        FuelingFragment fragment = new FuelingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // The flag is stored as the pending-transaction marker and no button is toggled here; its
        // only effect is on the next onResume.
        transactionPending = enabled;
    }

    /**
     * Hides the loading state, then pops back the same way the error dialog's start-again button
     * does; the showToast OK button calls it.
     */
    protected void retryFueling() {
        hideLoading();
        popToPreviousFragment();
    }

    public void popToPreviousFragment() {
        if (isAdded()) {
            // Pops only when the back stack holds more than two entries, and the session listener
            // can veto the pop through canPopBackStack. It pops inclusively to the entry second
            // from the top, so with four entries the top two are removed and two remain.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 2) {
                if (SessionManager.getInstance().getSessionListener().canPopBackStack())
                    getActivity().getSupportFragmentManager().popBackStackImmediate(getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 2)
                            .getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        }
    }

    protected void clearFuelingCallback() {
        // A null target drops the warning callback registered in setupAnimation, so the session
        // listener no longer holds a reference into this screen.
        SessionManager.getInstance().getSessionListener().setScreenTarget(null);
    }

    protected void clearFuelingViews() {
        // Stops fueling first and then releases the pump; onDestroyView runs this on every view
        // teardown.
        presenter.stopFueling();
        presenter.releasePump();
    }

    @Override
    public void resetFuelingState() {
        // Dismisses the cancel confirmation only if one was ever shown; no other state is reset.
        if (cancelDialog != null)
            cancelDialog.dismiss();
    }

    @Override
    public void hideLoadingIndicator() {
        // Its only effect is to dismiss errorDialog when that field is set; no loading view is
        // touched.
        if (errorDialog != null)
        errorDialog.dismiss();
    }

    @Override
    public AlertDialog createTimeoutDialog(String title, String message) {
        // Builds a non-cancelable dialog, shows it and returns it already on screen. Its single OK
        // button, set as the negative button, stops fueling and refreshes the shared cache.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setNegativeButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.stopFueling();
                CacheRefresher.refresh();
            }
        });

        AlertDialog toleranceLimitDialog = alertDialogBuilder.create();
        toleranceLimitDialog.show();
        return toleranceLimitDialog;
    }

    @Override
    public void showSuccessDialog(String title, String message) {
        // Skipped when the fragment is detached, because getActivity and getString need an
        // attached host.
        if (isAdded()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);

            // Either button clears the session screen target first. OK then finishes the
            // transaction, while the FAQ button opens the FAQ page instead.
            alertDialogBuilder.setPositiveButton(getString(PayForFuelStringIds.pff_transaction_ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearFuelingCallback();
                            presenter.finishTransaction();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(getString(PayForFuelStringIds.pff_open_faqs_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearFuelingCallback();
                    presenter.openFaq(getString(PayForFuelStringIds.faq_text), getString(PayForFuelStringIds.faq_url));
                        }
                    });
            alertDialogBuilder.show();
        }
    }

    @Override
    public boolean isPumpUnlocked() {
        return SessionManager.getInstance().getSessionListener().isPumpUnlocked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is null-checked only here; the other methods call it directly and so need
        // it to be set.
        if (SessionManager.getInstance().getSessionListener()!= null)
            SessionManager.getInstance().getSessionListener().onFuelingScreenCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.start_fueling_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs on every view destruction, so fueling is stopped and the pump released whenever
        // this view goes away, not only on explicit cancel.
        clearFuelingViews();
        clearFuelingCallback();

        if (warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fueling restarts only if the animation view exists and its frame number is not zero;
        // onViewCreated has already called startFueling once for a new view.
        if (startAnimation != null && startAnimation.getFrameNumber()!=0)
        presenter.startFueling();
        // A true flag, set earlier through setButtonsEnabled, makes each resume ask the presenter
        // to continue the transaction.
        if (transactionPending) {
            presenter.resumeFueling();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fueling info is requested first. startFueling runs last, after setupAnimation has
        // assigned startAnimation, so any frame callback it triggers finds the animation view.
        presenter.loadFuelingInfo();

        TextView unlockPumpLabel = view.findViewById(ViewIdResources.unlock_pump_number_label);
        // The label uses the PayForFuelState site name, which SelectPumpFragment sets to the
        // displayed pump number when the user presses choose.
        unlockPumpLabel.setText(String.format(getResources().getString(PayForFuelStringIds.pff_unlocked_pump_number),
                PayForFuelState.getInstance().getSiteName()));
        setupAnimation(view);
        presenter.startFueling();
    }

    public void setupAnimation(View view) {
        // The callback shows a plain OK-only dialog with the unlocked-pump warning title and
        // message whenever the session listener runs it.
        SessionManager.getInstance().getSessionListener().setScreenTarget(new ActionCallback() {
            @Override
            public void run() {
                showDialog(getString(PayForFuelStringIds.pff_unlocked_pump_number_warning_title),
                        getString(PayForFuelStringIds.pff_unlocked_pump_number_warning_message), false);
            }
        });
        startAnimation = view.findViewById(ViewIdResources.start_fueling_animation);
    }

    void showCancelConfirmation(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The message is given as a resource id, which the builder resolves to text.
        alertDialogBuilder.setMessage(PayForFuelStringIds.pff_are_you_sure_cancel);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Asks the presenter to cancel before closing the dialog; the negative button only
                // closes it.
                presenter.cancelFueling();
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() creates and displays the dialog in one step; the result is kept so that
        // resetFuelingState can dismiss it.
        cancelDialog = alertDialogBuilder.show();
    }

    @Override
    public void setFrameSize(int frameWidth, int frameHeight) {
        // Sizes the animation view to one frame and stretches each bitmap to fill it with FIT_XY.
        // The layout request is queued before the params change, and the queued pass then picks up
        // the new width and height.
        startAnimation.requestLayout();
        startAnimation.getLayoutParams().height = frameHeight;
        startAnimation.getLayoutParams().width = frameWidth;
        startAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void showFrameSize(int frameWidth, int frameHeight) {
        // Unlike setFrameSize, which resizes the view, this passes the frame size to the animation
        // itself.
        startAnimation.setFrameSize(frameWidth, frameHeight);
    }

    @Override
    public void setTickFrame(Integer tickFrame, Bitmap bitmap) {
        // Draws the given bitmap as frame tickFrame on the animation view.
        startAnimation.showFrame(tickFrame, bitmap);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToStack, int transitionStyle, boolean changeToolbarTitle) {
        // Clears the screen target before navigating so the warning callback does not outlive this
        // screen. The fourth option passed to the listener is fixed to false.
        clearFuelingCallback();
        SessionManager.getInstance().getSessionListener().replaceFragmentWithOptions(fragment, addToStack, transitionStyle, false, changeToolbarTitle);
    }

    @Override
    public void showErrorMessage(String title, final String message) {
        if (isAdded()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            // Start again clears the callback and pops back the way retryFueling does, but without
            // hiding the loading state.
            alertDialogBuilder.setPositiveButton(getString(PayForFuelStringIds.pff_start_again_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearFuelingCallback();
                            popToPreviousFragment();
                        }
                    })
                    .setNegativeButton(getString(PayForFuelStringIds.pff_open_faqs_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearFuelingCallback();
                    presenter.openFaq(getString(PayForFuelStringIds.faq_text), getString(PayForFuelStringIds.faq_url));
                }
            });
            alertDialogBuilder.show();
        }
    }

    @Override
    public void showToast(Context context, Integer messageId) {
        // Built on the first call only; later calls show the same dialog with the given message.
        if (warningDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(messageId);
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Dismisses first, then retries, which hides loading and pops back through
                    // popToPreviousFragment.
                    retryFueling();
                }
            });

            // create() is used rather than show(), because the show call below runs for both new
            // and reused dialogs.
            warningDialog = alertDialogBuilder.create();
        }
        warningDialog.setMessage(context.getString(messageId));
        warningDialog.show();
    }

    @Override
    public void showHome(Context context) {
        // Shows a non-cancelable transaction-cancelled notice; its OK only hides loading and
        // dismisses, and no navigation happens here.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(PayForFuelStringIds.pff_transaction_cancelled_error);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideLoading();
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    protected void showDialog(String title, String message, boolean showCancelOption) {
        // With a cancel option the buttons read Yes and No; otherwise there is a single OK. Every
        // button only dismisses the dialog. For example, setupAnimation passes false, which gives
        // one OK button.
        int positiveButtonTextId = showCancelOption ? android.R.string.yes :  android.R.string.ok;

        if (isAdded()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(
                    positiveButtonTextId,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            if (showCancelOption)
                alertDialogBuilder
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialogBuilder.show();
        }

    }

    @Override
    public void showMessage(String title, String message) {
        if (isAdded()) {
            // Pops down to and including the back-stack entry named after SelectPumpFragment, then
            // pushes a web view showing the title and message. If no entry has that name, nothing
            // is popped and the web view goes on top.
            getActivity().getSupportFragmentManager().popBackStackImmediate(SelectPumpFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            SessionManager.getInstance().getSessionListener().pushFragment(WebViewFragment.newInstance(title, message), true, false);
        }
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    @Override
    public void showToleranceLimit(String title, String message) {

    }

    /**
     * Does nothing here; a subclass can override it.
     */
    @Override
    public void showUnlockWarning() {

    }
}
