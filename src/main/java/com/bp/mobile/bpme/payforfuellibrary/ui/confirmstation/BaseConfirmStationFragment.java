/*
 * Runs the pay-for-fuel confirm-station screen: an abstract fragment that the presenter drives
 * through PayForFuelNavigator callbacks, swapping one of three layouts into a single container and
 * raising dialogs, toasts and snackbars. onResume turns on a connectivity poll. Once the device is
 * online, the poll resets the layout and fires a single presenter request, guarded by
 * requestPending until refreshScreen clears it. A single dialog field and the dialogShowing flag
 * are shared by the location dialog and the additional-info dialog, so either one can close the
 * other. onStop halts polling, drops the connectivity listener and detaches the presenter, and
 * onResume sets all of it up again.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.ToastMessage;
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry;
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

/**
 * P is the presenter-facing view type handed to BaseFragment. The presenter field used throughout
 * comes from that base class and must be attached before any callback here runs.
 */
public abstract class BaseConfirmStationFragment<P extends PayForFuelView> extends BaseFragment<P>
        implements PayForFuelNavigator, View.OnClickListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Key under which onResume registers, and onStop removes, this fragment as a connectivity
     * listener; both calls must use the same string for the removal to match.
     */
    private static final String TAG = ConfirmStationFragment.class.getSimpleName();

    /**
     * Built in onCreate from the host activity, then wired to the presenter in onViewCreated, so
     * it exists before any view callback needs it.
     */
    ConfirmStationInteractor interactor;

    Button confirmButton;
    TextView stationFinderButton;
    View rootView;
    private Snackbar infoSnackbar;
    private Snackbar toastSnackbar;

    /**
     * Cleared together with dismissing infoSnackbar in clearPumpSelection.
     */
    boolean snackbarVisible;

    ProgressBar progressIndicator;
    /**
     * Replaced with a new Handler on every startLocationPolling call, so onStop can only remove
     * callbacks queued on the most recent one.
     */
    Handler handler;
    private Runnable pollRunnable;
    /**
     * True from the moment hideSnackbar sends its request until refreshScreen clears it; while
     * true, further hideSnackbar calls do nothing, so repeated polls send just one request.
     */
    private boolean requestPending;
    /**
     * Read by the poll runnable on each run; setting it false stops the loop at its next tick even
     * if a callback is still queued.
     */
    private boolean polling;
    private FrameLayout contentContainer;
    private View mobileEnableErrorView;
    private View infoView;
    private ImageView checkView;
    private ScrollView withStationContainer;
    /**
     * True only while the with-station layout is inflated; mobileEnableErrorView, infoView and
     * checkView are looked up from that layout, so the methods that use them check this flag
     * first.
     */
    private boolean withStationShown;
    /**
     * Shared by showDialog, showAdditionalInfoDialog and dismissInfoDialog, all of which store
     * their dialog in the single dialog field below.
     */
    boolean dialogShowing;
    AlertDialog dialog;
    /**
     * Built lazily on the first navigateBack and reused afterwards, so its title, message and
     * buttons are fixed at first creation.
     */
    private AlertDialog supportDialog;
    View headerView;

    /**
     * Non-cancelable error dialog with only an OK button, built by the base-class helper; used
     * when no store app can open the rating link.
     */
    private void showErrorDialog2(String text) {
        showAlertDialogWithCancel(getString(StringResources.error),
                text,
                false,
                getString(android.R.string.ok));
    }

    @Override
    public void showSiteDetailsError(String message) {
        // The text view may be missing from whichever layout is in the container, hence the null
        // check rather than a direct set.
        if (isAdded()) {
            TextView confirmStationTextMain = rootView.findViewById(ViewIdResources.confirm_station_text_view);
            if (confirmStationTextMain != null) {
                confirmStationTextMain.setText(message);
            }
        }
    }

    @Override
    public void setLocationEnabled(final boolean enabled) {
        if (getActivity() != null) {
            // Posted to the UI thread so callers on background threads, such as presenter or
            // interactor callbacks, can toggle the confirm button safely.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    confirmButton.setEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setFuelType(String text) {
        // Looked up on every call rather than cached; assumes the header view is in rootView,
        // since there is no null check.
        TextView textView = rootView.findViewById(ViewIdResources.confirm_station_text_header);
        textView.setText(text);
    }

    /**
     * Returns a bare ConfirmStationFragment with no arguments bundle.
     */
    public static ConfirmStationFragment newInstance() {
        ConfirmStationFragment fragment = new ConfirmStationFragment();
        return fragment;
    }


    @Override
    public void showRetry() {
        // Shows the mandatory variant of the additional-info dialog; openSettings shows the
        // optional one with the same button text.
        showAdditionalInfoDialog(getString(PayForFuelStringIds.additional_info_message_mandatory),
                getString(PayForFuelStringIds.additional_info_cta));
    }

    @Override
    public void hideStoreList() {
        // Swaps in the with-station layout and caches its views, then sets withStationShown so the
        // status methods may touch them. Tapping the header asks the presenter to run this same
        // flow again.
        if (isAdded()) {
            withStationShown = true;
            contentContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with rootView as the parent for layout parameters but not attached to it;
            // the view is then added to contentContainer by hand.
            contentContainer.addView(inflater.inflate(LayoutIds.confirm_station_fragment_with_station, (ViewGroup) rootView, false));

            mobileEnableErrorView = rootView.findViewById(ViewIdResources.mobile_enable_error_text_view);
            infoView = rootView.findViewById(ViewIdResources.info_view);
            checkView = rootView.findViewById(ViewIdResources.check_view);
            withStationContainer = rootView.findViewById(ViewIdResources.with_station_container);
            headerView = rootView.findViewById(ViewIdResources.confirm_station_header);
            withStationContainer.setOnClickListener(this);

            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.hideStoreList();
                }
            });

            // Applies the location-found state right away: both error views are hidden and the
            // check icon is set.
            showStationMismatch();
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack, int containerId) {
        SessionManager.getInstance().getSessionListener().showFragment(fragment, addToBackStack, containerId);
    }

    @Override
    public void showDialog(String title, String message) {
        // Returns early when detached or when either shared dialog is already up, so location
        // dialogs never stack on top of each other.
        if (!isAdded() || dialogShowing) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(PayForFuelStringIds.location_error_dialog_try_again,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Try again clears presenter state and restarts polling, which disables
                        // the confirm button until the next online check resets the view.
                        presenter.clear();
                        startLocationPolling();
                        dialogShowing = false;
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(PayForFuelStringIds.location_error_dialog_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel swaps in the no-stations-found layout instead of retrying.
                        showNoStoresFound();
                        dialogShowing = false;
                        dialog.dismiss();
                    }
                });

        dialog = builder.create();
        dialog.show();
        dialogShowing = true;
    }

    @Override
    public void refreshScreen() {
        // Clears the request guard so the next online poll can send a new request;
        // setButtonEnabled(false) hides the progress indicator.
        requestPending = false;
        presenter.showNotNear();
        setButtonEnabled(false);
    }

    @Override
    public void showStoreList() {
        // Despite its name, this raises a non-cancelable rate-the-app dialog whose positive button
        // opens the app's store listing.
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getString(PayForFuelStringIds.transaction_rating_dialog_title));
            builder.setMessage(getString(PayForFuelStringIds.transaction_rating_dialog_message));
            builder.setCancelable(false);

            builder.setPositiveButton(PayForFuelStringIds.button_rate_bpme_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + SessionManager.getInstance().getSessionListener().getAppPackageName()));
                    // Limits the intent to the Play Store app. If that app cannot handle it,
                    // resolveActivity returns null and the error dialog is shown instead.
                    intent.setPackage("com.android.vending");

                    PackageManager packageManager = getActivity().getPackageManager();
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent);
                    } else {
                        showErrorDialog2(getString(StringResources.enable_google_play));
                    }

                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(PayForFuelStringIds.button_not_now_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm asks the presenter for its prompt and then for the with-station layout, in that
        // order.
        if (v.getId() == ViewIdResources.confirm_and_select_pump_button) {
            presenter.showPrompt();
            presenter.hideStoreList();
        } else if (v.getId() == ViewIdResources.go_to_station_finder_text_button) {
            // Records a feedback event for the station-finder tap before changing the shared
            // loading state.
            ApptentiveFeedback.engage("station_finder",getContext());
            // Leaving for the station finder: it opens without adding to the back stack.
            SessionManager.getInstance().getLoadingState().onLoadingChanged(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interactor = new ConfirmStationInteractorImpl(getActivity(), SchedulerProviderImpl.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept as rootView, and every later lookup and inflate uses it as its
        // parent.
        rootView = inflater.inflate(LayoutIds.confirm_station_fragment, container, false);
        confirmButton = rootView.findViewById(ViewIdResources.confirm_and_select_pump_button);
        confirmButton.setOnClickListener(this);
        // The confirm button starts disabled and is only enabled once the presenter calls
        // setLocationEnabled(true).
        setLocationEnabled(false);

        contentContainer = rootView.findViewById(ViewIdResources.included_container);

        // isAdded() is already true here, so this fills the container with the no-stations layout
        // and sets progressIndicator before the first poll can need it.
        resetView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The snackbar is only dismissed while an activity is attached.
        if (infoSnackbar != null && getActivity() != null) {
            infoSnackbar.dismiss();
        }
        if (supportDialog != null && supportDialog.isShowing()) {
            supportDialog.dismiss();
        }

        // Pairs with onViewCreated, which enables the drawer; leaving the screen turns it off
        // again.
        SessionManager.getInstance().getSessionListener().setDrawerEnabled(false);
        super.onDestroyView();
    }

    @Override
    public void clearPumpSelection() {
        // The snackbar is dismissed and the flag cleared together on the UI thread, so the two
        // stay in step.
        if (infoSnackbar != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    infoSnackbar.dismiss();
                    snackbarVisible = false;
                }
            });
        }
    }

    @Override
    public void navigateBack() {
        // Builds the support dialog once; later calls just show the stored instance again.
        if (supportDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getString(PayForFuelStringIds.pff_previews_transaction_error_title));
            builder.setMessage(getString(PayForFuelStringIds.pff_previews_transaction_error_message));
            builder.setCancelable(false);

            builder.setPositiveButton(getString(PayForFuelStringIds.pff_transaction_ok_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getString(PayForFuelStringIds.pff_previews_transaction_call_support), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final Handler handler = new Handler();
                    // The dial intent is posted 500 ms later on a fresh handler, and the dialog is
                    // dismissed at once, so the dialer opens after the dialog has closed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(PayForFuelStringIds.call_support_number), null));
                            startActivity(intent);
                        }
                    }, 500);
                    dialog.dismiss();
                }
            });
            supportDialog = builder.create();
        }

        // The dialog may be built while detached, but it is shown only while the fragment is
        // attached.
        if (isAdded()) {
            supportDialog.show();
        }
    }

    @Override
    public void onPause() {
        // Closes whichever dialog sits in the shared dialog field and resets dialogShowing, so
        // neither dialog survives a pause.
        dismissInfoDialog();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets up navigation, toolbar, connectivity and polling, then lets the presenter update
        // the view. onStop undoes the listener and polling parts, which makes this sequence repeat
        // on each return to the screen.
        presenter.showCarWashList();

        SessionManager.getInstance().getSessionListener().getNavigationView().setCheckedItem(ViewIdResources.pay_for_fuel_navigation_menu_item);
        SessionManager.getInstance().getSessionListener().selectMenuItem(ViewIdResources.navigation_pay_for_fuel);
        SessionManager.getInstance().getSessionListener().showToolbar();
        SessionManager.getInstance().getSessionListener().setToolbar(getString(PayForFuelStringIds.pff_title_text),
                0,
                DrawableRes.gradient_background);
        // Registered here and removed in onStop under the same TAG, so connectivity changes only
        // arrive while the screen is started.
        ConnectivityReceiver.ConnectivityNotifier.getInstance().addListener(TAG, this);

        // The flag must be true before the runnable is posted; otherwise its first run returns at
        // once and polling never starts.
        polling = true;
        startLocationPolling();

        // Asks the presenter for its store-list step only when the fragment is attached and the
        // presenter reports the user is near a station.
        if (isAdded() && presenter.isNearStation()) {
            presenter.showStoreList();
        }
        presenter.hideMessage();

        presenter.showEmptyState();


        DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.HOME_SCREEN);
        // The rewards deep link is cleared only when the session has no counter updater; the
        // home-screen one is cleared every time.
        if (SessionManager.getInstance().getCounterUpdater() == null)
            DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.REWARDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.hideProgress();
        // Stopping the flag first makes any run already in flight return early, and
        // removeCallbacks then drops the queued one from the current handler.
        polling = false;

        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }

        ConnectivityReceiver.ConnectivityNotifier.getInstance().removeListener(TAG);

        // The presenter is dismissed, detached and cleared in that order; onResume reattaches
        // nothing here, so the base class must restore the presenter for the next start.
        presenter.dismissView();
        presenter.detachView();
        presenter.clear();
    }

    public void showStationMismatch() {
        // Does nothing unless the with-station layout is showing, because the views it touches
        // only come from that layout.
        if (withStationShown && isAdded()) {
            mobileEnableErrorView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            checkView.setImageResource(DrawableRes.ic_location_check);
        }
    }

    /**
     * Swaps in the no-stations-found layout and marks the with-station views as stale. The
     * station-finder link in that layout is wired to this fragment's onClick.
     */
    public void showNoStoresFound() {
        if (isAdded()) {
            withStationShown = false;
            contentContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentContainer.addView(inflater.inflate(LayoutIds.confirm_station_no_stations_found, (ViewGroup) rootView, false));

            // Looked up inside the new content, so checkView points at this layout's icon and no
            // longer at the with-station one.
            checkView = contentContainer.findViewById(ViewIdResources.check_view);
            stationFinderButton = rootView.findViewById(ViewIdResources.go_to_station_finder_text_button);
            stationFinderButton.setOnClickListener(this);
        }
    }

    /**
     * Sets up a fresh handler and posts the connectivity check at once. Each call disables the
     * confirm button first; calling it again while a loop is running starts a second loop on the
     * new handler.
     */
    public void startLocationPolling() {
        handler = new Handler();
        final Context context = getContext();
        setLocationEnabled(false);

        // Re-checks connectivity every 500 ms while polling is active
        pollRunnable = new Runnable() {

            @Override
            public void run() {
                if (!polling) {
                    return;
                }
                // When online, the layout reset runs on the UI thread and hideSnackbar sends the
                // guarded request; the loop is not re-posted, so polling ends once the device is
                // online.
                if (ConnectivityUtils.isOnline(context)) {
                    // requireNonNull throws NullPointerException if the fragment has lost its
                    // activity by the time the device comes online.
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetView();
                        }
                    });

                    hideSnackbar();
                } else {
                    // Offline: try again 500 ms later; for example, going online 1.2 s after the
                    // start is detected on the third retry at 1.5 s.
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.post(pollRunnable);
    }

    @Override
    public void setButtonEnabled(final Boolean enabled) {
        // Controls the progress indicator rather than a button: true shows it and false removes it
        // from layout. It does nothing until resetView has found the indicator.
        if (progressIndicator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressIndicator.setVisibility(enabled ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // withStationContainer exists only after hideStoreList has run, so earlier calls are
        // skipped.
        if (withStationContainer != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    withStationContainer.setClickable(refreshing);
                }
            });
        }
    }

    @Override
    public void openSettings() {
        showAdditionalInfoDialog(getString(PayForFuelStringIds.additional_info_message_optional),
                getString(PayForFuelStringIds.additional_info_cta));
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Losing connectivity restarts polling and disables the confirm button; regaining it needs
        // no handling here, since the poll detects the change itself.
        if (!isConnected) {
            startLocationPolling();
            setLocationEnabled(false);
        }
    }

    public void showToast(String message) {
        // Toasts are skipped while the fragment is detached.
        if (isAdded()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds on the session's activity. When a dialog is already up, this call only dismisses it
     * and opens nothing new. The button opens the wallet to update the account.
     */
    private void showAdditionalInfoDialog(String preValidationText, String positiveText) {
        // Toggles: when a dialog is already up, this call only dismisses it. Calling showRetry
        // twice in a row therefore opens the dialog and then closes it, and it also closes a
        // location dialog from showDialog, since both share the same field.
        if (!dialogShowing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SessionManager.getInstance().getActivity());
            builder.setTitle(PayForFuelStringIds.additional_info_title);
            builder.setMessage(preValidationText);
            builder.setCancelable(false);

            builder.setPositiveButton(positiveText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The positive button marks the session's user account active before
                            // it clears the shared flag.
                            SessionManager.getInstance().getUserAccount().setActive(true);
                            dialogShowing = false;
                            dialog.dismiss();
                        }
                    });

            dialog = builder.create();
            dialog.show();
            dialogShowing = true;
        } else {
            dialog.dismiss();
            dialogShowing = false;
        }
    }

    private void dismissInfoDialog() {
        // Only dismisses when the flag says a dialog is up, so calling this with no dialog shown
        // is harmless.
        if (dialogShowing) {
            dialog.dismiss();
            dialogShowing = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with onDestroyView, which disables the drawer again.
        SessionManager.getInstance().getSessionListener().setDrawerEnabled(true);

        // Resets the shared pay-for-fuel session state each time a new view is created for this
        // screen.
        PayForFuelState.reset();

        ScreenTracker.INSTANCE.track(getContext(), "PFF_SelectStation");

        // Both casts throw ClassCastException unless the presenter implements StoreSearchListener
        // and CarWashListener.
        interactor.setStoreSearchListener((StoreSearchListener) presenter);
        interactor.setCarWashListener((CarWashListener) presenter);
    }

    private void showPayForFuelToast() {
        final ToastMessage payForFuelToast = ToastRegistry.INSTANCE.getPayForFuelLDToast();
        // Shows nothing unless the registry holds a pay-for-fuel toast with a message. The
        // snackbar is indefinite, so it stays until its action or showPermissionDialog dismisses
        // it.
        if (payForFuelToast != null && payForFuelToast.getMessage() != null) {
            toastSnackbar = SnackbarHelper.makeStyledSnackbar(getActivity().findViewById(ViewIdResources.coordinator_container),
                    payForFuelToast.getMessage(), Snackbar.LENGTH_INDEFINITE);
            showPayForFuelSnackbar(payForFuelToast);
            // The move-up behavior is attached to the constraint container so that content shifts
            // above the snackbar while it shows.
            SnackbarHelper.attachMoveUpBehavior(getActivity().findViewById(ViewIdResources.constraint_container));
            toastSnackbar.show();
        }
    }

    private void showPayForFuelSnackbar(final ToastMessage payForFuelToast) {
        // Adds a dismiss action only for dismissable toasts. Tapping it marks the registry entry
        // with the same type as dismissed, then closes the snackbar.
        if (payForFuelToast.getDismissable()) {
            toastSnackbar.setAction(getActivity().getString(PayForFuelStringIds.pff_dismiss_button_text), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastRegistry.INSTANCE.getToastsHashMap().get(payForFuelToast.getType()).setDismissed(true);
                    toastSnackbar.dismiss();
                }
            });
        }
    }

    @Override
    public void resetView() {
        // Puts back the default no-stations layout, clears withStationShown and takes a fresh
        // progressIndicator. Called from onCreateView and from the poll once the device is online.
        if (isAdded()) {
            withStationShown = false;
            contentContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentContainer.addView(inflater.inflate(LayoutIds.confirm_station_fragment_no_stations, (ViewGroup) rootView, false));

            progressIndicator = contentContainer.findViewById(ViewIdResources.progress_indicator);
            // Looked up through rootView, which also searches the content container, so the link
            // is found in the newly added layout.
            stationFinderButton = rootView.findViewById(ViewIdResources.go_to_station_finder_text_button);
            stationFinderButton.setOnClickListener(this);
        }
    }

    @Override
    public void navigateToStations() {
        if (isAdded()) {
            // Shows the registry's pay-for-fuel snackbar, and only while the fragment is attached.
            showPayForFuelToast();
        }
    }

    @Override
    public void showPermissionDialog() {
        // Only closes the pay-for-fuel snackbar, if one was made; it shows no dialog.
        if (toastSnackbar != null) {
            toastSnackbar.dismiss();
        }
    }

    @Override
    public void hideSnackbar() {
        // The first call after a reset sets the guard, shows the presenter message and the
        // progress indicator, then asks the presenter to resume. Calls made before refreshScreen
        // clears the guard return here.
        if (requestPending) {
            return;
        }
        requestPending = true;
        presenter.showMessage();
        setButtonEnabled(true);
        presenter.onResumeView();
    }

    @Override
    public void showLocationUnavailable() {
        if (isAdded()) {
            // The error views and icon change only in the with-station layout; the confirm button
            // is disabled in either case.
            if (withStationShown) {
                mobileEnableErrorView.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.VISIBLE);
                checkView.setImageResource(DrawableRes.ic_location_cancel);
                // Makes the station container non-clickable while location is unavailable.
                setRefreshing(false);
            }
            setLocationEnabled(false);
        }
    }

    @Override
    public void showNoPumpsAvailable() {
        showToast(getString(PayForFuelStringIds.pff_confirm_select_fetch_pump_none_available));
    }

    @Override
    public void hideLoadingSpinner() {
        // Keeps the header to a single line, cut with an ellipsis at the end, and does not touch
        // any spinner.
        TextView textView = rootView.findViewById(ViewIdResources.confirm_station_text_header);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void hideMessage() {
        if (isAdded()) {
            // Raises the pump-fetch error dialog. Try again asks the presenter to refresh the
            // screen, which normally reaches refreshScreen and re-arms the request guard.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(PayForFuelStringIds.pff_confirm_select_fetch_pump_error_title);
            builder.setMessage(PayForFuelStringIds.pff_confirm_select_fetch_pump_error_text);
            builder.setPositiveButton(PayForFuelStringIds.pff_try_again_button_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.refreshScreen();
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }
}
