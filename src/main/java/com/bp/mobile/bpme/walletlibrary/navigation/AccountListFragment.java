/*
 * Abstract list screen that shows the user's payment cards through an adapter and sends taps,
 * swipes and default toggles to its presenter. Subclasses supply the adapter in bindViews.
 * onViewCreated calls it after finding the recycler view, empty-state holder and loading
 * indicator, and just before reading the adapter's item count, so the adapter must be set by then.
 * Each onResume sets the toolbar, attaches the presenter, asks it to show or refresh cards, and
 * runs any pending add-card deep link. The presenter then calls back through the view interface to
 * swap the list, notify the adapter or show messages.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardFragment;
import com.bp.mobile.bpme.walletlibrary.editcard.BaseEditCardFragment;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener;
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AccountListFragment<P extends AccountListPresenter>
        extends BaseFragment<P> implements AccountListView, AccountActionListener {

    public static final String TAG = WalletListFragment.class.getName();

    /**
     * Assigned by subclasses in bindViews; showCards and onViewCreated use it without a null
     * check, while the two notify methods skip the call when it is null.
     */
    public AccountListAdapter adapter;

    /**
     * Recycler view to hold Payment Cards in his own viewholder.
     */
    public RecyclerView recyclerView;

    /**
     * Shown in place of the recycler view when there are no cards; setEmptyState switches between
     * the two.
     */
    public ConstraintLayout emptyHolder;

    /**
     * Made visible here when an add-card deep link is dispatched.
     */
    public LinearLayout loadingIndicator;

    /**
     * Runs inside onViewCreated after the three views are found and before adapter.getItemCount()
     * is read, so it must leave adapter non-null.
     */
    protected abstract void bindViews();

    /**
     * A missing arguments bundle and a missing key both give false, which selects the toolbar with
     * a navigation click handler in onViewCreated.
     */
    private boolean shouldPopBackStack() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("SHOULD_POP_BACKSTACK");
        }
        return false;
    }

    @Override
    public void notifyCardsChanged() {
        // Covers every current row, from 0 to getItemCount(); the presenter uses this when a
        // tapped card has a real position, and the full reset when the position is -1.
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void notifyCardsReset() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRetrieveCardsError() {
        // The error can arrive after the fragment has left its activity, and getString and the
        // dialog both need an attached fragment.
        if (isAdded() && getActivity() != null) {
            showAlertDialogWithCancel(getString(StringResources.error_title), getString(StringResources.retrieve_cards_alert_error_message), false, getString(android.R.string.ok));
        }
    }

    /**
     * Set the visibility of the empty state layout.
     */
    public void setEmptyState(boolean isEmpty) {
        // The two views are always switched together, so exactly one of the list and the empty
        // state is visible.
        if (isEmpty) {
            emptyHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCards(List<PaymentCard> payments) {

        // A null list counts as empty, so the adapter still gets a list and the empty state
        // appears.
        if (payments == null) {
            payments = new ArrayList<>();
        }

        adapter.setAccounts(payments);

        setEmptyState(payments.isEmpty());
    }

    @Override
    public void onAccountTapped(PaymentCard card, int position) {
        // The presenter saves the card through its repository and then notifies the adapter for
        // one position or for all rows.
        presenter.onCardUpdated(card, position);
    }

    @Override
    public void showToast(String message) {
        if (getActivity() != null) {
            // The toast needs both an activity and the session listener's permission to show
            // messages; otherwise the message is dropped.
            if (SessionManager.getInstance().getSessionListener().shouldShowMessages()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void openAddCard() {
        showFragment(AddCardFragment.newInstance(true), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutRes.fragment_wallet_list_accounts, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading state when the fragment is destroyed, so the indicator does not stay
        // up if a load is still running.
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The session listener's action callback is set to null when the view goes away.
        SessionManager.getInstance().getSessionListener().setActionCallback((ActionCallback) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title and back icon come back each time this screen returns
        // to the front.
        SessionManager.getInstance().getSessionListener().setToolbar(getString(StringResources.wallet_list_accounts_title), DrawableRes.ic_arrow_back_white_24dp, DrawableRes.gradient_background);
        // The presenter must be attached before onResume, because presenter.onResume calls back
        // into the view right away.
        attachPresenter();
        presenter.onResume();
        // For a pending ADD_CARD link, the callback shows the loading indicator and asks the
        // presenter for the add-card result. That opens add card only for a tender-types response
        // and hides loading in every case. It returns null to satisfy Function0<Unit>.
        DeepLinkHandler.dispatchRedirects(new DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.ADD_CARD, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadingIndicator.setVisibility(View.VISIBLE);
                presenter.onAddCardResult();
                return null;
            }
        }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ApptentiveFeedback.engage("payment_card", getContext());
        // requireNonNull throws if the fragment has no context at this point.
        ScreenTracker.INSTANCE.track(Objects.requireNonNull(getContext()), "PM_list");

        recyclerView = view.findViewById(WalletResourceIds.my_recycler_view);
        emptyHolder = view.findViewById(WalletResourceIds.empty_text_holder);
        loadingIndicator = view.findViewById(WalletResourceIds.fragment_loading_indicator);

        bindViews();
        // Sets the first empty state from whatever the adapter holds before the presenter delivers
        // cards.
        setEmptyState(adapter.getItemCount() == 0);
        // With the pop flag set, only the toolbar is set. Otherwise its navigation click calls
        // WalletCardManager.updateAccount(getContext(), false, false).
        if (shouldPopBackStack()) {
            SessionManager.getInstance().getSessionListener().setToolbar(getString(StringResources.wallet_list_accounts_title), DrawableRes.ic_arrow_back_white_24dp, DrawableRes.gradient_background);
        } else {
            SessionManager.getInstance().getSessionListener().setToolbarWithNavigation(getString(StringResources.wallet_list_accounts_title), DrawableRes.ic_arrow_back_white_24dp, DrawableRes.gradient_background, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WalletCardManager.getInstance().updateAccount(getContext(), false, false);
                }
            }, 0);
        }
    }

    /**
     * Every screen opened from this list replaces it through the session listener with the
     * slide-up animation.
     */
    public void showFragment(Fragment fragment, boolean isAnimated) {
        SessionManager.getInstance().getSessionListener().replaceFragment(fragment, isAnimated, false, AnimationType.SLIDE_UP);
    }

    @Override
    public void onDefaultToggled(int accountPosition, boolean isAnimationPlaying) {
        // This fragment is the edit screen's item listener, so changes made there return through
        // the AccountActionListener callbacks.
        BaseEditCardFragment fragment = BaseEditCardFragment.newInstance(accountPosition, isAnimationPlaying);
        fragment.setItemListener(this);
        showFragment(fragment, true);
    }

    @Override
    public void onAccountSelected(PaymentCard card, int position) {
        // A swipe does not remove the card; the presenter only marks the cards for refresh on the
        // next resume.
        presenter.onCardSwiped(card, position);
    }

}
