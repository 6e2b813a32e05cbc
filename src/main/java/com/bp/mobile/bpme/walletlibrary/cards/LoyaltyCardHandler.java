/*
 * Hands the rewards card to the session as a WashHandler. Its label and icons come from resources,
 * and opening it pushes the account list through the session listener. Closing pops the session
 * activity's back stack. Starting enrolment, adding a card and clearing user data are all passed
 * to the WalletCardManager singleton.
 */
package com.bp.mobile.bpme.walletlibrary.cards;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.WashHandler;
import com.bp.mobile.bpme.walletlibrary.R;
import com.bp.mobile.bpme.walletlibrary.accountlist.AccountListFragment;

/**
 * The session's WashHandler: the wallet's rewards (loyalty) card. Its list is AccountListFragment;
 * enrolling or adding the card registers the loyalty account through WalletCardManager.
 */
public class LoyaltyCardHandler implements WashHandler {

    @Override
    public int getIconRes() {
        return R.drawable.bpme_rewards_ico;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.account_freebees_listitem);
    }

    @Override
    public void open(Context context) {
        SessionManager.getInstance().getSessionListener().showFragment(AccountListFragment.newInstance(), true, R.drawable.gradient_background);
    }

    @Override
    public void close(Context context) {
        // Pops the top entry of the session activity's back stack, whatever that entry is, so it
        // closes the account list only while the list is on top.
        SessionManager.getInstance().getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void clearUserData(Context context) {
        WalletCardManager.getInstance().clearCardData(context);
    }

    @Override
    public int getLoyaltyImageRes() {
        return R.drawable.bpme_rewards_ico;
    }

    @Override
    public void startEnrollment(Context context) {
        // Here enrolment is only a token refresh on the card manager; openAddCard below goes
        // through this same call.
        WalletCardManager.getInstance().refreshToken(context);
    }

    @Override
    public void openAddCard(FragmentActivity activity) {
        startEnrollment(activity);
    }

    @Override
    public String getTitle(Context context) {
        // The title and the list label are the same string.
        return getLabel(context);
    }
}
