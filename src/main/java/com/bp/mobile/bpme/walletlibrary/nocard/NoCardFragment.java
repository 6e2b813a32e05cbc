/*
 * Shows the wallet screen for a user with no card and hands the decisions to a NoCardPresenter
 * built from the hosting activity. onResume marks the wallet menu item, sets the title and
 * background through the session listener, then asks the presenter to load cards and route by card
 * state. The presenter calls back into hideLoginButton, hideLoading and showLoadingShimmer.
 * loginButton and shimmerView are only assigned in onViewCreated, so the lifecycle and presenter
 * callbacks that touch them depend on it having run first.
 */
package com.bp.mobile.bpme.walletlibrary.nocard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.animation.ShimmerFrameLayout;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.navigation.WalletListFragment;

public class NoCardFragment extends BaseFragment<NoCardPresenter> implements NoCardView, View.OnClickListener {
    private Button loginButton;
    private ShimmerFrameLayout shimmerView;

    /**
     * Passed to the shimmer's setDuration and used as the base of shimmerDelay.
     */
    private int shimmerDuration = 700;
    /**
     * Delay in milliseconds for postDelayed in showLoadingShimmer: 700 + 300 = 1000 ms after the
     * shimmer starts, the animation is ended and cancelled.
     */
    private int shimmerDelay = shimmerDuration + 300;

    @Override
    protected NoCardPresenter createPresenter() {
        return new NoCardPresenterImpl(getActivity(), this);
    }

    public static NoCardFragment newInstance() {
        return new NoCardFragment();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginButton = view.findViewById(WalletResourceIds.login_button);
        shimmerView = view.findViewById(WalletResourceIds.shimmer_view_container);

        // Both views share this fragment's onClick, which treats a tap on either one the same way.
        loginButton.setOnClickListener(this);
        shimmerView.setOnClickListener(this);

        // Shimmer settings are applied here, before showLoadingShimmer can start the animation.
        shimmerView.setBaseAlpha(1.0f);
        shimmerView.setAngle(ShimmerFrameLayout.Angle.CW_180);
        shimmerView.setRepeatCount(1);
        shimmerView.setDuration(shimmerDuration);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The delayed runnable posted by showLoadingShimmer is not removed here, so it can still
        // fire after the pause and end the animation again.
        shimmerView.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager.getInstance().getSessionListener().getNavigationView().setCheckedItem(WalletResourceIds.wallet_navigation_menu_item);
        SessionManager.getInstance().getSessionListener().setupScreen(getString(StringResources.wallet_no_card_screen_title), 0, DrawableRes.gradient_background);

        // loadCreditCards only subscribes and returns. routeByCardState then runs at once on
        // whatever WalletCardManager already holds, not on the result of this load.
        presenter.loadCreditCards();
        presenter.routeByCardState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any loading indicator the presenter left showing once the fragment is no longer
        // visible.
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_wallet_no_card, container, false);
    }

    @Override
    public void showLoadingShimmer() {
        shimmerView.startShimmerAnimation();
        // The Handler is created on the calling thread. The presenter calls this from onResume, so
        // the runnable runs on the main thread after shimmerDelay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerView.getShimmerAnimation().end();
                shimmerView.getShimmerAnimation().cancel();
            }
        }, shimmerDelay);
    }

    @Override
    public void hideLoginButton() {
        loginButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == WalletResourceIds.login_button || v.getId() == WalletResourceIds.shimmer_view_container) {
            // If the car wash feature is available, the wallet list replaces this screen as a root
            // fragment. Otherwise an account refresh is queued to run when the feature is ready,
            // and the user is told by toast to log in first.
            if (SessionManager.getInstance().getCarWashFeature().isAvailable(getActivity())) {
                navigateTo(WalletListFragment.newInstance(false), true);
            } else {
                SessionManager.getInstance().getCarWashFeature().runWhenReady(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        WalletCardManager.getInstance().updateAccount(getActivity(), false, false);
                    }
                });
                Toast.makeText(getActivity(), getString(StringResources.wallet_login_first), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The fragment and root flag go straight to the session listener, always with the gradient
     * background.
     */
    public void navigateTo(Fragment fragment, boolean isRoot) {
        SessionManager.getInstance().getSessionListener().showFragment(fragment, isRoot, DrawableRes.gradient_background);
    }
}
