/*
 * Shows the carbon-offset consent screen: it inflates the layout, binds a details text, a sign-up
 * checkbox and two buttons, and passes clicks to the presenter built in createPresenter. The
 * confirm button sends the checkbox state as the consent flag. The tell-me-more button and the
 * linked privacy phrase ask the presenter to open a page, which comes back through openUrl as a
 * pushed WebViewFragment. When consent handling ends, the presenter calls selectMenuItem or
 * resetNavigation to move on, and on resume the shared action bar is reset and the navigation
 * drawer locked closed.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carbon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;

public class CarbonOffsetFragment extends BaseFragment<CarbonOffsetPresenter> implements CarbonOffsetView, View.OnClickListener {

    private TextView infoDetailsView;

    private Button confirmButton;
    private Button tellMeMoreButton;

    private AppCompatCheckBox signMeUpCheckBox;

    /**
     * Requires infoDetailsView to be bound; if the details text lacks the privacy phrase, the view
     * keeps whatever text the layout gave it, with no link.
     */
    private void applyPrivacyLinks() {
        String privacyLinkInfo = getString(PayForFuelStringIds.carbon_privacy_info_details);
        Spannable spanTxt = new SpannableString(privacyLinkInfo);
        String privacyPhrase = getString(PayForFuelStringIds.carbon_privacy_title);

        if (privacyLinkInfo.contains(privacyPhrase)) {
            // Bold and link cover only the first occurrence of the phrase. For example, a
            // 10-character phrase at index 40 of an 80-character text
            // spans 40 to 50.
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), privacyLinkInfo.indexOf(privacyPhrase), privacyLinkInfo.indexOf(privacyPhrase) + privacyPhrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link carries the phrase as the page title and the privacy URL, which the
            // presenter passes back to openUrl.
            spanTxt.setSpan(createLinkSpan(privacyPhrase, getString(StringResources.privacy_url)), privacyLinkInfo.indexOf(privacyPhrase), privacyLinkInfo.indexOf(privacyPhrase) + privacyPhrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoDetailsView.setText(spanTxt);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            infoDetailsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The arguments bundle is empty; the screen reads nothing from it.
     */
    public static CarbonOffsetFragment newInstance() {
        Bundle args = new Bundle();
        CarbonOffsetFragment fragment = new CarbonOffsetFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a span that routes taps through the presenter rather than opening the URL itself.
     */
    private ClickableSpan createLinkSpan(final String title, final String destination) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.openPrivacyLink(title, destination);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's other paint settings but drops the underline, so the phrase is
                // marked only by the bold style.
                ds.setUnderlineText(false);
            }
        };
    }

    @Override
    protected CarbonOffsetPresenter createPresenter() {
        // Wires the presenter to this fragment as its view, to the offers menu lookup, to a
        // consent manager built on the host activity, and to the shared schedulers.
        return new CarbonOffsetPresenterImpl(getContext(),
                this,
                new OffersMenuItemProvider(),
                new ConsentManager(getActivity()),
                SchedulerProviderImpl.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIdResources.confirm_button) {
            // The checkbox state is sent as the marketing flag of the carbon-neutral consent.
            presenter.submitConsent(signMeUpCheckBox.isChecked());
        } if (v.getId() == ViewIdResources.tell_me_more_button) {
            presenter.openTellMeMore(getString(PayForFuelStringIds.drive_carbon_neutral_title), getString(PayForFuelStringIds.carbon_tell_me_more_url));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View carbonNeutralSelectionView = inflater.inflate(LayoutIds.fragment_carbon, container, false);
        return carbonNeutralSelectionView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the pushed web page also restores the action bar
        // and keeps the drawer locked.
        SessionManager.getInstance().getSessionListener().resetActionBar();
        SessionManager.getInstance().getSessionListener().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views can only be looked up once the layout has been inflated in onCreateView.
        bindViews(view);
    }

    private void bindViews(View v) {
        infoDetailsView = v.findViewById(ViewIdResources.info_details_text_view);
        // Called before the buttons are bound, right after the text view it writes to.
        applyPrivacyLinks();

        confirmButton = v.findViewById(ViewIdResources.confirm_button);
        tellMeMoreButton = v.findViewById(ViewIdResources.tell_me_more_button);
        signMeUpCheckBox = v.findViewById(ViewIdResources.sign_me_up_check_box);

        // Both buttons share this fragment's onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        tellMeMoreButton.setOnClickListener(this);
    }

    @Override
    public void openUrl(String name, String url) {
        // Pushes a WebViewFragment with the given title and URL through the session listener.
        SessionManager.getInstance().getSessionListener().pushFragment(WebViewFragment.newInstance(name, url), true, false);
    }

    @Override
    public void selectMenuItem(int id) {
        // Runs the navigation menu's action for the id, as if the user had tapped that item.
        SessionManager.getInstance().getSessionListener().getNavigationView().getMenu()
                .performIdentifierAction(id, 0);
    }

    @Override
    public void resetNavigation() {
        // Navigation is reset by refreshing through CacheRefresher.
        CacheRefresher.refresh();
    }
}
