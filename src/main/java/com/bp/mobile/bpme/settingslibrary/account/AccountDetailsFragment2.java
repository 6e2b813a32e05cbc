/*
 * Abstract account-details screen that shows the user's names and email from the ID token and lets
 * the user submit changed names. onViewCreated binds the inputs, loads the user through the
 * presenter and fills the fields. Each name edit is checked against the loaded value, then
 * presenter.updateSubmitState turns the update button on or off. A button press runs
 * presenter.submitUpdate, which calls back onSubmitDetails to hand a SalesforceContact to the host
 * activity's ConsentListener. Each onResume calls presenter.refreshAccount, whose results come
 * back through onUpdateSuccess, hideLoading and setUpdateEnabled.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.core.ConsentListener;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.settingslibrary.MenuIds;
import com.bp.mobile.bpme.settingslibrary.SettingsLayouts;
import com.bp.mobile.bpme.settingslibrary.SettingsStrings;
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AccountDetailsFragment2<P extends AccountDetailsPresenter2>
        extends BaseFragment<P> implements View.OnClickListener, ViewTextWatcher.AfterTextListener, AccountDetailsView2 {

    protected TextInputEditText firstNameInput;
    protected TextInputEditText lastNameInput;
    protected TextInputEditText emailInput;
    protected TextInputEditText phoneInput;
    protected ScrollView scrollView;
    private TextView updateEmailInfo;
    protected Button updateButton;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; onSubmitDetails passes the edited
     * names to it.
     */
    protected ConsentListener listener;

    /**
     * Last value from setUserVisibleHint, kept so onViewCreated can send the screen event when the
     * page was marked visible before its view existed.
     */
    private boolean visibleToUser = false;

    public static AccountDetailsFragment newInstance() {
        return new AccountDetailsFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MenuIds.update_account_settings_button) {
            presenter.submitUpdate();
        }
    }

    @Override
    public void onAfterTextChanged(View view, Editable s) {
        // The name loaded from the token is passed as the old value, so the validator gets both
        // the original and the typed text.
        if (view.getId() == MenuIds.first_name) {
            presenter.validateField(presenter.getUser().givenName, s.toString(),
                    FormField.FIRST_NAME);
        } else if (view.getId() == MenuIds.last_name) {
            presenter.validateField(presenter.getUser().familyName, s.toString(),
                    FormField.LAST_NAME);
        }
        // Runs for every watched field, so the button state follows store.isValid after each
        // keystroke.
        presenter.updateSubmitState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(SettingsLayouts.fragment_account_details, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes to the auth state on every resume; the presenter adds each subscription to
        // its disposables.
        presenter.refreshAccount();
    }

    @Override
    public void onStop() {
        super.onStop();

        hideLoading();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // bindViews must run before populateFields, which dereferences the bound inputs and
        // button.
        bindViews(v);
        populateFields();

        // Tracks here too when the page was already visible, since setUserVisibleHint only tracks
        // once a context is available.
        if (visibleToUser) {
            ScreenTracker.INSTANCE.track(getContext(), "Settings_Details");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        if (isVisibleToUser && getContext() != null) {
            ScreenTracker.INSTANCE.track(getContext(), "Settings_Details");
        }
    }

    /**
     * Pushes a WebViewFragment for the title and URL onto the session's current activity, which
     * must be a ScreenView or the cast throws ClassCastException.
     */
    @Override
    public void showDialog(String title, String url) {
        ((ScreenView) SessionManager.getInstance().getActivity())
                .popFragment(WebViewFragment.newInstance(title, url), true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ConsentListener throws ClassCastException here.
        listener = (ConsentListener) context;
    }

    @Override
    public void onUpdateSuccess() {
        // The callback comes from an asynchronous subscription and may arrive after the fragment
        // is removed, so isAdded guards the view work.
        if (isAdded()) {
            hideLoading();
            SessionManager.getInstance().getSessionListener().refresh();
            // Goes through the presenter, which calls back setUpdateEnabled(false); refreshAccount
            // sets it to true again after this returns.
            presenter.setUpdateEnabled(false);
            emailInput.requestFocus();
        }
    }

    @Override
    public void setUpdateEnabled(boolean updateEnabled) {
        updateButton.setEnabled(updateEnabled);
    }

    @Override
    public void hideProgress() {
        if (isAdded()) {
            super.hideProgress();
            // Clears FLAG_NOT_TOUCHABLE so the window accepts touches again once progress is
            // hidden.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onSubmitDetails() {
        hideKeyboard();
        // Sends only the first and last name, read from the current input text.
        listener.onConsentUpdate(buildUserDetails());
    }

    protected void bindViews(View view) {
        firstNameInput = view.findViewById(MenuIds.first_name);
        lastNameInput = view.findViewById(MenuIds.last_name);
        emailInput = view.findViewById(MenuIds.email);
        phoneInput = view.findViewById(MenuIds.phone_number);
        updateEmailInfo = view.findViewById(MenuIds.update_email_info);
        TextInputLayout phoneNumberEditText = view.findViewById(MenuIds.phone_number_edit_text);
        updateButton = view.findViewById(MenuIds.update_account_settings_button);
        scrollView = view.findViewById(MenuIds.scrollview);
    }

    protected SalesforceContact buildUserDetails() {
        SalesforceContact userDetails = new SalesforceContact();
        userDetails.setFirstName(firstNameInput.getText().toString());
        userDetails.setLastName(lastNameInput.getText().toString());
        return userDetails;
    }

    protected void populateFields() {
        // Loads the ID-token payload before getUser is read below, so the fields show the current
        // claims.
        presenter.loadUser();
        firstNameInput.setText(presenter.getUser().givenName);
        // Each watcher is added after setText, so filling the field does not trigger validation.
        firstNameInput.addTextChangedListener(new ViewTextWatcher(firstNameInput, this));
        lastNameInput.setText(presenter.getUser().familyName);
        lastNameInput.addTextChangedListener(new ViewTextWatcher(lastNameInput, this));
        emailInput.setText(presenter.getUser().email);
        updateButton.setOnClickListener(this);
        // Starts disabled; only a valid edit, through updateSubmitState, enables it.
        updateButton.setEnabled(false);
        updateButton.setVisibility(View.VISIBLE);
        setupPrivacyText();
    }

    private void setupPrivacyText() {
        String privacyInfo = getString(SettingsStrings.account_details_privacy);
        Spannable spannable = new SpannableString(privacyInfo);
        String privacyStatement = getString(SettingsStrings.privacy_statement_title);
        // If the privacy text lacks the statement title, no span is set and the view keeps its
        // layout text.
        if (privacyInfo.contains(privacyStatement)) {

            // Bold and link run from the first occurrence of the title to the end of the whole
            // string: for "Read our Privacy Statement." with title "Privacy Statement" the range
            // is 9 to 27, period included.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), privacyInfo.indexOf(privacyStatement),
                    privacyInfo.length(), spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(createPrivacyLink(privacyStatement,
                    getString(SettingsStrings.privacy_url)),
                    privacyInfo.indexOf(privacyStatement),
                    privacyInfo.length(),
                    spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            updateEmailInfo.setText(spannable);
            // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
            updateEmailInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private ClickableSpan createPrivacyLink(final String title, final String url) {
        return new ClickableSpan() {

            @Override
            public void onClick(View view) {
                // Routes through the presenter, which calls back showDialog on the view.
                presenter.showDialog(title, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link colour but removes the underline.
                ds.setUnderlineText(false);
            }
        };
    }
}
