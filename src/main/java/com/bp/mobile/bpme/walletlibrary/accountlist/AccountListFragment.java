/*
 * Shows the one stored account as a single-row list and lets the user add or delete it. When the
 * view is created, one LoyaltyCard is built: the presenter fills in its number and image, and its
 * URI is the stored account id. That card goes to CardListAdapter, and then the screen switches
 * between the list and the empty-state holder. A confirmed delete in the adapter comes back
 * through removeCard to the presenter's deleteCard, which later calls onCardDeleted and
 * refreshList here.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.walletlibrary.WalletDrawables;
import com.bp.mobile.bpme.walletlibrary.WalletLayouts;
import com.bp.mobile.bpme.walletlibrary.WalletMenus;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.accountlist.adapter.CardListAdapter;
import com.bp.mobile.bpme.walletlibrary.accountlist.adapter.CardRemoveListener;

import java.util.ArrayList;
import java.util.List;

public class AccountListFragment extends BaseFragment<AccountListPresenter> implements AccountListView, CardRemoveListener {

    private CardListAdapter adapter;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyTextHolder;

    public static AccountListFragment newInstance() {
        // Attaches an empty arguments Bundle, so getArguments() is non-null for instances made
        // this way.
        Bundle args = new Bundle();
        AccountListFragment fragment = new AccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setTitle(String title) {
        // Pushes the title into the host toolbar through the session listener, always with the
        // back-arrow icon and gradient background.
        SessionManager.getInstance().getSessionListener().updateToolbar(
                title,
                WalletDrawables.ic_arrow_back_white_24dp,
                WalletDrawables.gradient_background);
    }

    // The add-card menu is only offered while no card is stored.
    public void updateEmptyState() {
        // Empty state is decided by the stored account id, not by the adapter's list: with an id
        // of "" the built row still exists, but the list is hidden and the placeholder shown.
        if (WalletCardManager.getInstance().getAccountId(getActivity()).contentEquals("")) {
            emptyTextHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            setHasOptionsMenu(true);
        } else {
            emptyTextHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setHasOptionsMenu(false);
        }
    }

    @Override
    public void refreshList() {
        // The adapter is only created in onViewCreated, so a refresh before that is ignored.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openAddCardScreen() {
        SessionManager.getInstance().getWashHandler().openAddCard(getActivity());
    }

    @Override
    public void removeCard(LoyaltyCard card) {
        // The delete is wrapped in a callback given to onStationSelected; the lambda returns null
        // as its result.
        onStationSelected(() -> {
            presenter.deleteCard(card);
            return null;
        });
    }

    @Override
    public void showToast(String message) {
        // Presenter callbacks can arrive after the fragment is detached, when getContext() would
        // be null, so the toast is skipped then.
        if (isAdded()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu starts enabled; updateEmptyState turns it off once the view shows a stored
        // card.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(WalletMenus.menu_loyalty_list, menu);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(
                WalletLayouts.fragment_wallet_list_accounts, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only deleteCard's result callbacks hide the loader, so this clears it if the fragment
        // goes before a result arrives.
        hideLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-card item is handled here; the presenter ignores it when there is no wash
        // handler.
        if (item.getItemId() == WalletResourceIds.action_add_card) {
            presenter.addCard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is attached again on every resume.
        attachPresenter();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ScreenTracker.INSTANCE.track(getContext(), "RewardCardList");

        recyclerView = view.findViewById(WalletResourceIds.my_recycler_view);

        // Number and image are filled in by the presenter; both calls do nothing without a wash
        // handler, leaving those fields unset.
        LoyaltyCard card = new LoyaltyCard();
        presenter.setFreebeesCardNumber(card);
        // The URI is the stored account id, which removeCardByUri later matches on delete.
        card.setCardUri(WalletCardManager.getInstance().getAccountId(getActivity()));
        presenter.loadLoyaltyImage(card);

        List<LoyaltyCard> cards = new ArrayList<>();

        // The list always starts with exactly this one card, even when the account id is empty.
        cards.add(card);

        adapter = new CardListAdapter(getActivity(), cards, this);

        // Must be found before updateEmptyState runs, which dereferences it.
        emptyTextHolder = view.findViewById(WalletResourceIds.empty_text_holder);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        updateEmptyState();

        presenter.loadTitle();
    }

    @Override
    protected AccountListPresenter createPresenter() {
        return new AccountListPresenterImpl(getActivity(), this,
                new DefaultCardValidator(),
                SchedulerProviderImpl.getInstance());
    }

    @Override
    public void onCardDeleted(LoyaltyCard card) {
        if (adapter != null) {
            // Removes the row whose URI matches, then re-evaluates the empty state against the
            // stored account id.
            adapter.removeCardByUri(card.getCardUri());
            updateEmptyState();

            // When the manager's account list exists and is empty, updateAccount is called with
            // both flags false.
            if (WalletCardManager.getInstance().getAccounts() != null &&
                    WalletCardManager.getInstance().getAccounts().size() == 0) {
                    WalletCardManager.getInstance().updateAccount(getActivity(), false, false);
            }
        }
    }
}
