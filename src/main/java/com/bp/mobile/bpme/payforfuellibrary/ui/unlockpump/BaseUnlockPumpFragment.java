/*
 * Drives the screen shown while a pump is being unlocked. The presenter calls back through the
 * view methods here: to run a 60-second countdown, to change the status text, to show a snackbar
 * or error dialogs, and to set flags that are acted on at the next resume. onViewCreated creates
 * the timer before asking the presenter to start progress. onStart registers a pump-number warning
 * callback on the shared session listener, and every dialog button removes it again. Navigation
 * uses either the activity's back stack or the session listener.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper;
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.ui.selectpump.SelectPumpFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.fueling.StartFuelingFragment;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseUnlockPumpFragment<P extends FuelTenderView> extends BaseFragment<P> implements UnlockPumpView {

    /**
     * Stays null until createCountDownTimer runs, which is why showProgress and hideLoading check
     * it before use.
     */
    private CountDownTimer countDownTimer;
    protected TextView statusText;
    private ImageView rotateImageView;
    private Snackbar snackbar;
    /**
     * Set by showPumpActivated. onResume reads it and resets it, so the move to the fuelling
     * screen happens at most once for each true value.
     */
    boolean shouldNavigate;
    /**
     * Set through setCancelable. onResume reads it and resets it, so the pre-auth failure dialog
     * is shown once and not again on later resumes.
     */
    boolean preAuthFailed;

    private void popToPreviousEntry() {
        if (isAdded()) {
            // Pops only when there are more than two entries. The entry at index count-2 is popped
            // inclusively, which removes the top two entries. For example, with 4 entries the pop
            // goes back to index 2 and leaves 2 entries.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 2) {
                getActivity().getSupportFragmentManager().popBackStackImmediate(getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    private void clearUnlockSession() {
        // Removes the callback that onStart registered, so the pump-number warning can no longer
        // be raised once the user has left an error dialog.
        SessionManager.getInstance().getSessionListener().setActionCallback(null);
    }

    private void showPumpNumberWarning() {
        showAlertDialogWithCancel(getString(PayForFuelStringIds.pff_unlocked_pump_number_warning_title),
                getString(PayForFuelStringIds.pff_unlocked_pump_number_warning_message),
                false, getString(android.R.string.ok));
    }

    /**
     * Builds the concrete UnlockPumpFragment with an empty argument bundle, not an instance of
     * this abstract base.
     */
    public static UnlockPumpFragment newInstance() {
        Bundle args = new Bundle();
        UnlockPumpFragment fragment = new UnlockPumpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AlertDialog.Builder buildErrorDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // A non-cancelable dialog can only be closed with one of its buttons, so the session is
        // always cleared on the way out.
        builder.setCancelable(false);

        builder.setPositiveButton(PayForFuelStringIds.pff_try_again_button_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                if (getFragmentManager() != null) {
                    // The null check keeps the button from failing if the fragment has been
                    // detached while the dialog was open.
                    getFragmentManager().popBackStack();
                }
            }
        });

        builder.setNegativeButton(PayForFuelStringIds.pff_cancel_button_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                // Cancel keeps the user on the back stack where they are and refreshes cached data
                // instead.
                CacheRefresher.refresh();
            }
        });

        return builder;
    }

    @Override
    public void showFuelSite(String fuelSite) {
        if (isAdded()) {
            String message = String.format(getResources().getString(PayForFuelStringIds.pff_fuel_card_allowed_products), fuelSite);
            // The snackbar is created in onCreateView, so this must only be called after the view
            // exists. The site name is put into the formatted string resource.
            snackbar.setText(message);
            TextView messageControl = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (messageControl != null) {
                // Allows up to five lines of text, so a long allowed-products message is not cut
                // off.
                messageControl.setMaxLines(5);
            }
            snackbar.setAction(getResources().getString(PayForFuelStringIds.pff_fuel_card_snackbar_action), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar was made with LENGTH_INDEFINITE, so this action or
                    // dismissPinEntry is the only way it goes away.
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }
    }

    @Override
    public void showPumpActivated(boolean result) {
        // Only records the result; the navigation itself waits until onResume, when the fragment
        // is in the foreground.
        shouldNavigate = result;
    }

    protected void createCountDownTimer() {
        // Runs for 60000 ms and ticks every 1000 ms, so the presenter receives the remaining
        // milliseconds about 60 times before onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                presenter.showAmount(millisUntilFinished);
            }

            public void onFinish() {
                // Reached only if hideLoading has not cancelled the timer within the full minute.
                presenter.showNoFuelTicket();
            }
        };
    }

    @Override
    public void showCountdownNormal() {
        if (isAdded()) {
            statusText.setText(getString(PayForFuelStringIds.pff_taking_a_while_text));
        }
    }

    @Override
    public void showAuthError(String message, String title) {
        AlertDialog.Builder builder = buildErrorDialog(message, title);
        // Calling setPositiveButton again replaces the try-again button that buildErrorDialog set.
        // This one goes back two back-stack entries instead of one.
        builder.setPositiveButton(PayForFuelStringIds.pff_try_again_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                popToPreviousEntry();
            }
        });

        // This replaces the builder's negative button with a different label, but the action is
        // the same: clear the session and refresh.
        builder.setNegativeButton(PayForFuelStringIds.pff_start_fuel_cancel_button_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                CacheRefresher.refresh();
            }
        });
        builder.show();
    }

    @Override
    public boolean isViewActive() {
        // Answers from the shared session listener, not from this fragment's own state.
        return SessionManager.getInstance().getSessionListener().isMainViewActive();
    }

    @Override
    public void showLoading() {
        // By name: aapt1 keeps attr as the first type, so the animations' numbers (AnimResources) cannot be pinned.
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), com.bp.mobile.bpme.us.R.anim.rotate_arrows);
        rotateImageView.startAnimation(rotation);
    }

    @Override
    public void showProgress() {
        if (countDownTimer != null) {
            // start() restarts the countdown from the full minute each time it is called.
            countDownTimer.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.unlocking_pump_fragment, container, false);
        bindViews(view);
        // The snackbar is attached to the activity's coordinator layout, not this fragment's view,
        // so it can outlast the fragment's layout.
        snackbar = SnackbarHelper.makeStyledSnackbar(getActivity().findViewById(ViewIdResources.coordinatorLayout), "", Snackbar.LENGTH_INDEFINITE);
        rotateImageView = (ImageView) view.findViewById(ViewIdResources.fx_rotate_image_view);
        if (!SessionManager.getInstance().getCarWashFeature().isLoggedIn(getActivity())) Toast.makeText(getActivity(), "Please login first!", Toast.LENGTH_LONG).show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Informs the presenter in this order before detaching it, so presenter calls made during
        // teardown still reach this view.
        presenter.showFuelTicketNotice();
        presenter.showRetry();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showDialog();
        // Reports the connection as available and sets this screen's toolbar each time the
        // fragment comes back to the foreground.
        SessionManager.getInstance().getSessionListener().publishConnection(true);
        refreshView();
        // Both pending flags are handled only while online. Offline, they stay set until a later
        // resume with a network.
        if (ConnectivityUtils.isNetworkAvailable(getActivity())) {
            if (shouldNavigate) {
                shouldNavigate = false;
                // Replaces the current screen with the fuelling screen on a gradient background,
                // without animation, and adds it to the back stack.
                replaceWithFragment(StartFuelingFragment.newInstance(), true, DrawableRes.gradient_background, false);
            }
            if (preAuthFailed) {
                preAuthFailed = false;
                showFuelCardError(getString(PayForFuelStringIds.pff_pre_auth_failed_text), getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title));
            }
        } else {
            AlertDialog.Builder internetConnection = new AlertDialog.Builder(getActivity());
            internetConnection.setMessage(getString(PayForFuelStringIds.dialog_internet_connection_message));
            internetConnection.setCancelable(false);
            internetConnection.setPositiveButton(getString(PayForFuelStringIds.pff_transaction_ok_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Updates the listener before going back, so it is informed before the screen
                    // leaves.
                    ListenerHelper.updateListener(true);
                    getActivity().onBackPressed();
                    dialog.dismiss();
                }
            });
            internetConnection.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered on every start. Any earlier callback on the session listener is replaced, and
        // clearUnlockSession sets it back to null.
        SessionManager.getInstance().getSessionListener().setActionCallback(new ActionCallback() {
            @Override
            public void run() {
                showPumpNumberWarning();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ScreenTracker.INSTANCE.track(getContext(), "PFF_Unlocked");

        createCountDownTimer();
        // The timer must exist before this call, because the presenter may call back into
        // showProgress to start it.
        presenter.showProgress();
        presenter.finishScreen();
        presenter.hideProgress();
    }

    @Override
    public void hideLoading() {
        if (countDownTimer != null) {
            // Stops the countdown so that onFinish, and with it showNoFuelTicket, is not reached.
            countDownTimer.cancel();
        }
    }

    @Override
    public void showCountdownWarning() {
        if (isAdded()) {
            statusText.setText(getString(PayForFuelStringIds.pff_any_seconds_text));
        }
    }

    @Override
    public void showCountdownUrgent() {
        if (isAdded()) {
            statusText.setText(getString(PayForFuelStringIds.pff_get_ready_text));
        }
    }

    @Override
    public void navigateToHome() {
        if (SessionManager.getInstance().getSessionListener().isMainViewActive()) {
            // Pops only one entry, and only when the main view is active, so nothing is popped
            // while the app is in the background.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void setCancelable(boolean result) {
        // Despite its name, this method does not change how the dialog can be dismissed. It only
        // stores the flag that onResume uses to show the pre-auth failure dialog.
        preAuthFailed = result;
    }

    void bindViews(View rootView) {
        TextView getReadyText = (TextView) rootView.findViewById(ViewIdResources.get_ready_text_view);
        // statusText is the only view the countdown status methods write to, so they depend on
        // this call having run in onCreateView.
        statusText = (TextView) rootView.findViewById(ViewIdResources.unlocking_the_pump_text_view);
    }

    @Override
    public void showTransactionResult(Boolean didError) {
        // The didError value is not read. Every call records a transaction-failure event and posts
        // a pump-unlock-failed notification.
        ApptentiveFeedback.engage("transaction_failure", getContext());
        NotificationHelper.showNotification(getContext(), getString(PayForFuelStringIds.pff_notification_pump_unlock_failed_title), getString(PayForFuelStringIds.pff_notification_pump_unlock_failed_msg), false);
    }

    @Override
    public void showPumpError(String message, String title) {
        // Uses the builder's default buttons unchanged: try again pops one entry, and cancel
        // refreshes the cache.
        buildErrorDialog(message, title).show();
    }

    @Override
    public void showFuelCardError(String message, String title) {
        AlertDialog.Builder builder = buildErrorDialog(message, title);

        // Only the positive button is replaced here, so cancel keeps the builder's refresh
        // behaviour.
        builder.setPositiveButton(PayForFuelStringIds.pff_try_again_button_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                popToPreviousEntry();
            }
        });
        builder.show();
    }

    @Override
    public void showCancelledDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setNegativeButton(PayForFuelStringIds.pff_open_faqs_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                // Passes the FAQ text and URL to the presenter. This presumably leads back to
                // showDialog, which opens them in a web view.
                presenter.showError(getString(PayForFuelStringIds.faq_text), getString(PayForFuelStringIds.faq_url));
            }
        });

        builder.setPositiveButton(PayForFuelStringIds.pff_try_again_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearUnlockSession();
                // The try-again button asks the presenter to go to the receipt, not to retry the
                // unlock.
                presenter.navigateToReceipt();
            }
        });

        builder.show();
    }

    @Override
    public void replaceWithFragment(Fragment fragment, boolean addToBackStack, int rootView, boolean animation) {
        // Always passes true as the fourth option, whatever the caller asks for. The other options
        // are passed on unchanged.
        SessionManager.getInstance().getSessionListener().replaceFragmentWithOptions(fragment, addToBackStack, rootView, true, animation);
    }

    @Override
    public void showDialog(String helpText, String helpUrl) {
        if (isAdded() && SessionManager.getInstance().getSessionListener().isMainViewActive()) {
            // Pops back to the entry named after SelectPumpFragment and removes that entry too,
            // then pushes the help web view on top of what remains.
            getActivity().getSupportFragmentManager().popBackStackImmediate(SelectPumpFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            SessionManager.getInstance().getSessionListener().pushFragment(WebViewFragment.newInstance(helpText, helpUrl), true, false);
        }
    }

    /** The screen's toolbar: the pay for fuel title on the gradient, no way back while the pump unlocks. */
    private void refreshView() {
        // Passes 0 as the second toolbar argument.
        SessionManager.getInstance().getSessionListener().setToolbar(getString(PayForFuelStringIds.pff_title_text), 0, DrawableRes.gradient_background);
    }

    @Override
    public void dismissPinEntry() {
        if (snackbar != null && getActivity() != null) {
            // The dismiss is posted to the UI thread, so this may be called from any thread. The
            // null checks skip it if the view was never created or the fragment is detached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    snackbar.dismiss();
                }
            });
        }
    }
}
