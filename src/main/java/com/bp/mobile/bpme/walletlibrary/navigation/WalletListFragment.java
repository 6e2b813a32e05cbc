/*
 * Shows the wallet's payment accounts in a RecyclerView and turns menu choices, item taps and
 * confirmation dialogs into calls on a WalletListPresenter, whose results come back through the
 * view methods here as dialogs, spinner changes or navigation. For PayPal, showAccessToken starts
 * a Braintree billing-agreement request with this fragment as listener, and the result arrives in
 * onPaymentMethodNonceCreated, which forwards the nonce to linkPayPal, or in onError. Two fields
 * hold shared state: hidePayPal, set by setLoading, decides whether the add-PayPal menu item is
 * visible, and inProgress, set by showLinkResult, keeps hideLoading from removing the spinner
 * while a link runs.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletMenus;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.editpaypal.EditPayPalCardFragment;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener;
import com.bp.mobile.bpme.walletlibrary.paypal.items.PayPalItemAdapter;
import com.bp.mobile.bpme.walletlibrary.paypal.items.PayPalItemListener;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WalletListFragment extends AccountListFragment<WalletListPresenter> implements PayPalAccountView,
        PaymentMethodNonceCreatedListener, BraintreeErrorListener, PayPalItemListener {

    /**
     * Read by onCreateOptionsMenu; when true the add-PayPal menu item is hidden. Only setLoading
     * changes it, and setLoading also rebuilds the menu so the change shows at once.
     */
    private boolean hidePayPal = false;
    /**
     * Lock on the spinner: while true, this class's hideLoading does nothing, so onPause and
     * onError cannot hide a spinner that showLinkResult(true) started.
     */
    private Boolean inProgress = false;

    /**
     * The add request is not made directly but handed to the inherited onStationSelected as a
     * callback. Returning null is acceptable for a Function0<Unit> called from Java.
     */
    private void onAddPayPalSelected() {
        onStationSelected(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.addPayPalAccount();
                return null;
            }
        });
    }

    /**
     * The flag is stored in the argument Bundle rather than a field so that it survives the
     * fragment being recreated by the system.
     */
    public static WalletListFragment newInstance(final boolean shouldPopBackStack) {
        Bundle args = new Bundle();
        args.putBoolean("SHOULD_POP_BACKSTACK", shouldPopBackStack);
        WalletListFragment fragment = new WalletListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared base for the confirmation dialogs: it cannot be dismissed by tapping outside and has
     * a Cancel button that does nothing. Callers add the positive action.
     */
    private AlertDialog.Builder buildDialog(final String title, final String body) {
        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setCancelable(false)
                .setMessage(body)
                .setNegativeButton(android.R.string.cancel, null);
    }

    @Override
    public void showLinkedSuccess() {
        // getFragmentManager is null when the fragment is not attached, so the pop is skipped
        // then. It is also the exit step of openAccountEditor when fastLinkDialog is set.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void bindViews() {
        // The list starts from the accounts currently cached in the WalletCardManager singleton.
        // This fragment is passed for both listener parameters, so item events come back to the
        // callbacks below.
        adapter = new PayPalItemAdapter(getActivity(), WalletCardManager.getInstance().getAccounts(), this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLinkFailure() {
        // The Call button dismisses the dialog and opens the dialer with the support number filled
        // in. ACTION_DIAL needs no call permission because the user still has to place the call.
        ListenerHelper.updateListener(true);
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(StringResources.unable_to_delete_card))
                .setCancelable(false)
                .setMessage(getString(StringResources.unable_to_delete_card_details))
                .setNegativeButton(getString(android.R.string.ok), null)
                .setPositiveButton(getString(StringResources.call), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(StringResources.report_a_problem_call_no), null));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void showAlreadyLinked() {
        presenter.setPresenterLoading(true);
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(getString(StringResources.account_unable_to_link_card_title))
                .setMessage(getString(StringResources.account_a_credit_card_can_only_be_linked_to_one_rewards_text))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showLinkError() {
        presenter.setPresenterLoading(true);
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(StringResources.account_unable_to_link_card_title))
                .setCancelable(false)
                .setMessage(getString(StringResources.account_unfortunately_a_problem_has_occurred_in_linking_your_credit_text))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showUnlinkError() {
        // The setNegativeButton after buildDialog replaces its Cancel button with OK, because an
        // AlertDialog.Builder keeps only the last negative button set.
        buildDialog(getString(StringResources.unable_to_unlink_card_when_adding_title), getString(StringResources.unable_to_unlink_card_when_adding_details))
                .setPositiveButton(getString(StringResources.call), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(StringResources.report_a_problem_call_no), null));
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(android.R.string.ok), null)
                .show();
    }

    @Override
    public void showAccessToken(final String accessToken) {
        // The spinner shown here is hidden in the catch block if the token is rejected; otherwise
        // it stays up until onError or the link result.
        showLoading();
        try {
            // A null activity makes requireNonNull throw, and the cast requires an
            // AppCompatActivity host. An invalid authorization string raises
            // InvalidArgumentException, which is handled below.
            BraintreeFragment mBraintreeFragment = BraintreeFragment.newInstance((AppCompatActivity) Objects.requireNonNull(getActivity()), accessToken);
            PayPal.requestBillingAgreement(mBraintreeFragment, new PayPalRequest());
            // Registering this fragment routes the outcome of the billing-agreement request to
            // onPaymentMethodNonceCreated and onError.
            mBraintreeFragment.addListener(this);
        } catch (InvalidArgumentException e) {
            Logger.formatMessage(TAG, "There was an  issue with your authorization string.");
            // getString needs an attached fragment, so the error dialog is shown only while
            // attached. The spinner is hidden either way.
            if (isAdded()) {
                showErrorMessage(getString(StringResources.wallet_account_pay_pal_error));
            }
            hideLoading();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(WalletMenus.menu_wallet_list, menu);
        // The two items are controlled separately: the feature flag decides add-card, and
        // hidePayPal decides add-PayPal. The menu is re-inflated, and both checks run again,
        // whenever setLoading invalidates it.
        boolean addCardEnabled = FeatureFlags.getInstance().isAddCardEnabled();
        if (menu != null) {
            MenuItem testMenu = menu.findItem(WalletResourceIds.submenu_action_add_card);
            if (testMenu != null) {
                testMenu.setVisible(addCardEnabled);
            }
            boolean showWallet = !this.hidePayPal;
            MenuItem testMenuPayPal = menu.findItem(WalletResourceIds.submenu_action_add_pay_pal);
            if (testMenuPayPal != null) {
                testMenuPayPal.setVisible(showWallet);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.hideLoading is called rather than the override, so the spinner is removed even
        // while inProgress is set, because the view is being torn down.
        super.hideLoading();
        presenter.setPresenterLoading(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Both add actions return true to mark the event as handled. Any other item falls through
        // to the superclass.
        if (item.getItemId() == WalletResourceIds.submenu_action_add_card) {
            onStationSelected(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    presenter.onAddCardResult();
                    return null;
                }
            });
            return true;
        } else if (item.getItemId() == WalletResourceIds.submenu_action_add_pay_pal) {
            onAddPayPalSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The override below applies, so a spinner held by an active link stays visible across
        // pause.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, the cached accounts go to the presenter first, and only
        // then do refresh and loadCards run.
        presenter.updateCards(WalletCardManager.getInstance().getAccounts());
        presenter.refresh();
        presenter.loadCards();
    }

    @Override
    public void showErrorMessage(final String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected WalletListPresenter createPresenter() {
        // The presenter gets this fragment as its view, an interactor built on the same context,
        // and the shared scheduler provider.
        return new PayPalAccountPresenter(getActivity(), this, new WalletListInteractorImpl(getContext()), SchedulerProviderImpl.getInstance());
    }

    @Override
    public void setLoading(final Context context, final boolean isLoading) {
        // The context must be an Activity or the cast throws. Passing true hides the add-PayPal
        // item, and invalidating the menu reruns onCreateOptionsMenu.
        hidePayPal = isLoading;
        ((Activity) context).invalidateOptionsMenu();
    }

    @Override
    public void hideLoading() {
        // Example: after showLinkResult(true), inProgress is true, so a call from onPause or
        // onError leaves the spinner visible until showLinkResult(false) arrives.
        if (!inProgress) {
            super.hideLoading();
        }
    }

    @Override
    public void onAccountDeleteRequested(final PaymentCard account, final boolean fastLinkDialog) {
        // Forwards the deletion straight to the presenter with no confirmation dialog, unlike
        // openAccountEditor and navigateToAccount.
        presenter.deleteCard(account, fastLinkDialog);
    }

    @Override
    public void onPaymentMethodNonceCreated(final PaymentMethodNonce paymentMethodNonce) {
        // Only the nonce string is passed on. The spinner from showAccessToken stays up until the
        // presenter reports through showLinkResult or an error.
        String nonce = paymentMethodNonce.getNonce();
        presenter.linkPayPal(nonce);
    }

    @Override
    public void openAccountEditor(final PaymentCard account, final boolean fastLinkDialog) {
        // The Delete button calls the one-argument deleteCard, which is not declared in
        // WalletListPresenter. When fastLinkDialog is true this method also pops the back stack
        // itself rather than passing the flag on.
        buildDialog(getString(StringResources.delete_card_title), getString(StringResources.wallet_delete_card_message_from_your_account))
                .setPositiveButton(Objects.requireNonNull(getContext()).getString(StringResources.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        ListenerHelper.updateListener(false);
                        presenter.deleteCard(account);
                        if (fastLinkDialog) {
                            showLinkedSuccess();
                        }
                    }
                }).show();
    }

    /**
     * Error callback of the Braintree request registered in showAccessToken. Its hideLoading
     * respects inProgress, so a link already under way keeps its spinner.
     */
    @Override
    public void onError(final Exception error) {
        // The spinner started in showAccessToken is hidden first. Only an ErrorWithResponse with
        // an expirationMonth error under creditCard shows a message.
        hideLoading();
        if (error instanceof ErrorWithResponse) {
            ErrorWithResponse cardErrors = (ErrorWithResponse) error;
            BraintreeError card = cardErrors.errorFor("creditCard");
            if (card != null) {
                BraintreeError expirationMonth = card.errorFor("expirationMonth");
                if (expirationMonth != null) {
                    showErrorMessage(getString(StringResources.wallet_account_pay_pal_error));
                }
            }
        }
    }

    @Override
    public void onItemSelected(final int itemId) {
        EditPayPalCardFragment fragment = EditPayPalCardFragment.newInstance(itemId);
        // The cast requires that this fragment, through its own interfaces or its superclass, be
        // an AccountActionListener. The same fragment also receives the editor's load events.
        fragment.setListener((AccountActionListener) this);
        fragment.setLoadListener(this);
        showFragment(fragment, true);
    }

    @Override
    public void showLinkResult(final Boolean linkResult) {
        // The flag is assigned before hideLoading runs, so for false the lock is released first
        // and the spinner actually hides. The argument must not be null, since it is unboxed in
        // the if.
        inProgress = linkResult;
        if (inProgress) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void navigateToAccount(final PaymentCard account, final boolean fastLinkDialog) {
        // Unlike openAccountEditor, the fastLinkDialog flag is passed through to deleteLinkedCard
        // and not acted on here.
        buildDialog(getString(StringResources.delete_card_title), getString(StringResources.delete_linked_card_details))
                .setPositiveButton(Objects.requireNonNull(getContext()).getString(StringResources.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        ListenerHelper.updateListener(false);
                        presenter.deleteLinkedCard(account, fastLinkDialog);
                    }
                }).show();
    }
}
