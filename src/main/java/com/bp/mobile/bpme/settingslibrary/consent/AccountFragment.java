/*
 * Shows the account screen as tabbed pages: the layout's ViewPager gets an AccountPagerAdapter
 * built on the child fragment manager, and the TabLayout is linked to it. onCreateView must bind
 * the views before setting up the pager, because configurePager dereferences both. onViewCreated
 * postpones the enter transition and registers a screen target whose callback runs goBack; the
 * transition resumes once the pager attaches to the window. goBack and onDestroyView both clear
 * the screen target, so the session listener does not keep a callback into a destroyed fragment.
 */
package com.bp.mobile.bpme.settingslibrary.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.settingslibrary.MenuIds;
import com.bp.mobile.bpme.settingslibrary.SettingsDrawables;
import com.bp.mobile.bpme.settingslibrary.SettingsLayouts;
import com.bp.mobile.bpme.settingslibrary.SettingsStrings;
import com.bp.mobile.bpme.settingslibrary.account.AccountPageChangeListener;
import com.bp.mobile.bpme.settingslibrary.account.AccountPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class AccountFragment extends BaseFragment<ConsentView> {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AccountPagerAdapter pagerAdapter;

    /**
     * Records the account_back feedback event and clears the screen target so it no longer points
     * at this fragment, then lets the activity handle back navigation.
     */
    private void goBack() {
        ApptentiveFeedback.engage("account_back", getContext());
        SessionManager.getInstance().getSessionListener().setScreenTarget(null);
        requireActivity().onBackPressed();
    }

    private void setUpPager() {
        // The child fragment manager ties the page fragments' lifecycle to this fragment rather
        // than to the activity.
        pagerAdapter = new AccountPagerAdapter(getContext(), getChildFragmentManager());
        configurePager();
    }

    private void configurePager() {
        viewPager.setAdapter(pagerAdapter);
        // Hides the soft keyboard on every scroll callback, so switching tabs never leaves it
        // covering the next page.
        viewPager.addOnPageChangeListener(new AccountPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                KeyboardUtils.hideKeyboard(getActivity());
            }
        });

        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Pairs with postponeEnterTransition in onViewCreated; without this call the enter
                // transition would stay postponed.
                startPostponedEnterTransition();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // empty
            }
        });

        // Called after setAdapter, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static AccountFragment newInstance() {
        // The arguments are an empty Bundle; the fragment takes no parameters.
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(SettingsLayouts.fragment_account, container, false);

        bindViews(view);

        SessionManager.getInstance().getSessionListener().showSnackbar(getString(SettingsStrings.settings_page_name), SettingsDrawables.ic_nav_close, SettingsDrawables.gradient_background);
        setUpPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SessionManager.getInstance().getSessionListener().setScreenTarget(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postponeEnterTransition();
        SessionManager.getInstance().getSessionListener().setScreenTarget(new ActionCallback() {
            @Override
            public void run() {
                goBack();
            }
        });
    }

    private void bindViews(View view) {
        tabLayout = view.findViewById(MenuIds.tab_layout);
        viewPager = view.findViewById(MenuIds.view_pager);
    }

    @Override
    protected ConsentView createPresenter() {
        return new ConsentController();
    }
}
