/*
 * Drives the add-card form by inflating the layout and binding the inputs. On every text change it
 * copies the value into the PaymentCard held in cardInfo and asks the presenter to revalidate, and
 * when an input loses focus it runs that field's check. The presenter comes from a subclass
 * through createPresenter and calls back through CardInputScreen methods to set errors, show or
 * hide the CVV, expiry and postal inputs, and change the finish button. A card.io scan can fill
 * several fields at once. Finishing either hands the collected details to the additional-data
 * screen or has the presenter verify the card once online, depending on ThreeDsUtil.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.AddCreditCardDetails;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.status.CardField;
import com.bp.mobile.bpme.walletlibrary.addcardadditionalinfo.AddCardAdditionalDataFragment2;
import com.bp.mobile.bpme.walletlibrary.card.BaseWalletFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fragment displaying the "add a new card" form.
 */
public abstract class AddCardFragment<P extends CardInputView> extends BaseWalletFragment implements CardInputScreen, View.OnClickListener,
        ViewTextWatcher.AfterTextListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {


    /**
     * Bundle key for the redirect flag that newInstance stores; it is read when the presenter is
     * created, on resume and on submit, and those reads assume the arguments were set.
     */
    private static String redirectKey = "redirect_key";
    protected P presenter;
    protected TextInputLayout cardNumberLayout;
    /**
     * The single model the form writes into on every text change; it is created fresh in
     * onCreateView and rebuilt field by field as the watchers fire.
     */
    PaymentCard cardInfo;
    protected TextInputEditText cardNumberEditText;
    private TextInputEditText cardNameEditText;
    private TextInputEditText expiryEditText;
    private Button finishButton;
    private Button scanButton;
    private TextInputLayout nameLayout;
    private TextInputLayout expiryLayout;
    private TextInputEditText cvvEditText;
    private TextInputLayout cvvLayout;
    private TextInputEditText postalEditText;
    private TextInputLayout postalLayout;
    private TextInputEditText nicknameEditText;
    private PercentRelativeLayout nicknameContainer;
    private TextView cvvTitleLabel;
    private TextView expiryTitleLabel;
    /**
     * Kept as fields, unlike the other watchers, so onAfterTextChanged can detach and reattach
     * them while it rewrites the text of these two inputs.
     */
    protected ViewTextWatcher cardNumberWatcher;
    protected ViewTextWatcher expiryWatcher;
    /**
     * Maps CardField string values to the view to reveal for that field; it is filled by
     * mapFieldsToViews and read by showFields.
     */
    private HashMap<String, View> fieldViews = new HashMap<>();

    /**
     * Must run after bindViews has looked up the views, otherwise every entry would map to null
     * and showFields would reveal nothing.
     */
    private void mapFieldsToViews() {
        fieldViews.put(CardField.CARDNUMBER.getValue(), cardNumberLayout);
        fieldViews.put(CardField.SECURITYCODE.getValue(), cvvLayout);
        fieldViews.put(CardField.ZIPCODE.getValue(), postalLayout);
        fieldViews.put(CardField.EXPIRYDATE.getValue(), expiryLayout);
        fieldViews.put(CardField.HOLDERNAME.getValue(), nameLayout);
        fieldViews.put(CardField.NICKNAME.getValue(), nicknameContainer);
    }

    /**
     * Stores only the redirect flag in the arguments; the fragment created and returned is an
     * AccountLinkFragment.
     */
    public static AccountLinkFragment newInstance(boolean isRedirectToAccountOverviewPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(redirectKey, isRedirectToAccountOverviewPage);
        AccountLinkFragment fragment = new AccountLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Toggles only the CVV title and input: GONE removes them from the layout, and making the
     * input unfocusable keeps focus traversal off the hidden field; AddCardPresenter passes false
     * for AMEX numbers.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        cvvTitleLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cvvLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cvvEditText.setFocusableInTouchMode(isVisible);
        cvvEditText.setFocusable(isVisible);
    }

    /**
     * Toggles the expiry title and input; INVISIBLE, unlike GONE in the CVV case, keeps their
     * space in the layout so nearby views do not shift.
     */
    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        expiryTitleLabel.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
        expiryLayout.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
        expiryEditText.setFocusableInTouchMode(isEnabled);
        expiryEditText.setFocusable(isEnabled);
    }

    /**
     * Used on the ThreeDsUtil path: copies number, nickname, expiry, CVV and postal code from
     * cardInfo into the details handed to the next screen together with the redirect flag.
     */
    public void submitCard() {
        AddCreditCardDetails card = new AddCreditCardDetails(cardInfo.getCardNumber(),
                cardInfo.getNickname(), cardInfo.getExpiryDate(), cardInfo.getCvv()
                , cardInfo.getPostalCode());
        AddCardAdditionalDataFragment2 fragment = AddCardAdditionalDataFragment2.newInstance(getArguments().getBoolean
                (redirectKey), card);
        SessionManager.getInstance().getSessionListener().navigateTo(fragment, true, WalletColors.trueGreen);
    }

    /**
     * Must run after the presenter exists, since each watcher forwards to onAfterTextChanged,
     * which calls the presenter; nickname gets the editor action listener but no focus listener.
     */
    public void setupListeners() {
        scanButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        cardNameEditText.setOnFocusChangeListener(this);
        expiryEditText.setOnFocusChangeListener(this);
        cardNumberEditText.setOnFocusChangeListener(this);
        cvvEditText.setOnFocusChangeListener(this);
        postalEditText.setOnFocusChangeListener(this);
        nicknameEditText.setOnEditorActionListener(this);
        cardNumberWatcher = new ViewTextWatcher(cardNumberEditText, this);
        expiryWatcher = new ViewTextWatcher(expiryEditText, this);
        cardNumberEditText.addTextChangedListener(cardNumberWatcher);
        cardNameEditText.addTextChangedListener(new ViewTextWatcher(cardNameEditText, this));
        expiryEditText.addTextChangedListener(expiryWatcher);
        cvvEditText.addTextChangedListener(new ViewTextWatcher(cvvEditText, this));
        postalEditText.addTextChangedListener(new ViewTextWatcher(postalEditText, this));
        nicknameEditText.addTextChangedListener(new ViewTextWatcher(nicknameEditText, this));

    }

    /**
     * The branch must agree with the button label chosen in bindViews: with card data capture
     * allowed the details go to the next screen without a server check, otherwise verification
     * waits until runWhenOnline runs the callback.
     */
    protected void onFinishClicked() {
        hideKeyboard();
        setLoading(false);
        if (ThreeDsUtil.isCardDataCaptureAllowed()) {
            submitCard();
        } else {
            runWhenOnline(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    presenter.verifyCard(cardInfo);
                    return null;
                }
            });
        }
    }

    /**
     * Launches the card.io scanner activity; the scanned card is handled in
     * {@link #onActivityResult(int, int, Intent)}.
     */
    protected void launchCardScanner() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        // Asks card.io to capture expiry and CVV too and to skip its manual entry and confirmation
        // screens, so the result returns straight to this form.
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        // onActivityResult reads the scan from any result carrying the scan extra, whatever the
        // request code.
        startActivityForResult(scanIntent, 101);
        presenter.initSdk(getContext());
        hideKeyboard();
    }

    /**
     * Reads the SessionCache field set, which the presenter's onCardTypeSelected adds keys to and
     * removes them from.
     */
    public void updateAvailableFields() {
        showFields(SessionCache.getInstance().getCardNumbers());
    }

    @Override
    public void showInvalidCard() {
        expiryLayout.setError(getResources().getString(StringResources.account_card_number_date_hint));
    }

    @Override
    public void showInvalidBinError() {
        cardNumberLayout.setError(getResources().getString(StringResources.account_bin_card_number_error));
    }

    @Override
    public void showPostalCodeError() {
        postalLayout.setError(getResources().getString(StringResources.account_postal_code_hint));
    }

    /**
     * Fetches the views of the inflated layout and resets their error state.
     */
    public void bindViews(View layout) {
        scanButton = layout.findViewById(WalletResourceIds.scan_button);
        finishButton = layout.findViewById(WalletResourceIds.finish_button);
        cardNameEditText = layout.findViewById(WalletResourceIds.card_name_edit_text);
        nameLayout = layout.findViewById(WalletResourceIds.name_edit_text_layout);
        cardNumberEditText = layout.findViewById(WalletResourceIds.card_number_edit_text);
        cardNumberLayout = layout.findViewById(WalletResourceIds.card_number_input_layout);
        expiryEditText = layout.findViewById(WalletResourceIds.expiry_date_edit_text);
        expiryLayout = layout.findViewById(WalletResourceIds.expiry_date_input_layout);
        cvvEditText = layout.findViewById(WalletResourceIds.cvv_edit_text);
        cvvLayout = layout.findViewById(WalletResourceIds.cvv_input_layout);
        postalEditText = layout.findViewById(WalletResourceIds.postal_edit_text);
        postalLayout = layout.findViewById(WalletResourceIds.postal_input_layout);
        nicknameContainer = layout.findViewById(WalletResourceIds.nickname_container);
        nicknameEditText = layout.findViewById(WalletResourceIds.nickname_edit_text);
        cvvTitleLabel = layout.findViewById(WalletResourceIds.cvv_title_label);
        expiryTitleLabel = layout.findViewById(WalletResourceIds.card_expiry_title);
        // Built here because the map needs the views found just above.
        mapFieldsToViews();
        nameLayout.setError(null);
        cardNumberLayout.setError(null);
        expiryLayout.setError(null);
        cvvLayout.setError(null);
        postalLayout.setError(null);
        cardNumberEditText.setTextIsSelectable(false);
        // The label must match the branch onFinishClicked takes under the same check.
        if (ThreeDsUtil.isCardDataCaptureAllowed())
            finishButton.setText(getString(StringResources.account_continue));
        else
            finishButton.setText(getString(StringResources.account_finish));
    }

    @Override
    public void setCardNumber(String cardNumber) {
        cardNumberEditText.setText(cardNumber);
    }

    @Override
    public void showCvvValid() {
        cvvLayout.setError(null);
    }

    /**
     * Replaces every existing filter on the postal input with a single length cap;
     * AddCardPresenter sets 5 in its constructor.
     */
    @Override
    public void setPostalMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        postalEditText.setFilters(fArray);
    }

    @Override
    public void setFinishEnabled(boolean isEnabled) {
        finishButton.setEnabled(isEnabled);
    }

    @Override
    public void setPostalInputType(int type) {
        postalEditText.setInputType(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills four fields from the scan; each setText fires that field's watcher, so cardInfo
        // and validation update as if the values were typed.
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            cardNumberEditText.setText(scanResult.getFormattedCardNumber());
            cvvEditText.setText(scanResult.cvv);
            expiryEditText.setText(presenter.formatExpiry(scanResult.expiryMonth, scanResult.expiryYear));
            cardNameEditText.setText(scanResult.cardholderName);
            cardNumberEditText.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {


        // Both ids are checked independently, and a view matching neither is ignored.
        if (v.getId() == WalletResourceIds.scan_button) {
            launchCardScanner();
        }
        if (v.getId() == WalletResourceIds.finish_button) {
            onFinishClicked();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the refresh flag saved in onSaveInstanceState so onResume can reload after the
        // fragment is recreated.
        if (savedInstanceState != null)
            setRefreshPending(savedInstanceState.getBoolean("ACCOUNT_ADDED"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(LayoutRes.fragment_account_add_card, container, false);
        cardInfo = new PaymentCard();
        SessionManager.getInstance().getSessionListener().setToolbar(getString(StringResources.account_add_card_screen_title),
                DrawableRes.ic_close_black_24dp,
                DrawableRes.gradient_background);
        bindViews(layout);
        // Created after bindViews because a presenter such as AddCardPresenter calls
        // setPostalInputType and setPostalMaxLength from its constructor, and those need the bound
        // postal input.
        presenter = createPresenter(getArguments().getBoolean(redirectKey));
        updateAvailableFields();
        // Attached last, so the setup above does not trigger watchers or focus checks.
        setupListeners();
        hideProgress();
        return layout;
    }

    protected abstract P createPresenter(boolean isRedirectClientAccountPage);

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the screenshot-blocking flag set in onResume, so other screens in the same
        // activity are not blocked.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Consumes every editor action from the nickname field, not just Done, so the IME's
        // default handling never runs there; other views return false and get default handling.
        // Done submits only when the finish button is enabled, mirroring a tap.
        if (view.getId() == WalletResourceIds.nickname_edit_text) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus();
                hideKeyboard();
                if (finishButton.isEnabled())
                    onFinishClicked();
            }
            return true;
        }

        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == WalletResourceIds.card_number_edit_text) {
            // Every edit clears the card number error, so an error here means nothing has changed
            // since the last check; the other fields are checked on every focus loss.
            if (!hasFocus && cardNumberLayout.getError() == null) {
                presenter.displayCardNumber(cardInfo.getCardNumber());
                presenter.checkCardNumber(cardInfo.getCardNumber());
            }
        }
        if (v.getId() == WalletResourceIds.card_name_edit_text) {
            if (!hasFocus) {
                presenter.showFieldError(cardInfo.getCardName());
            }
        }
        if (v.getId() == WalletResourceIds.expiry_date_edit_text) {
            if (!hasFocus) {
                presenter.checkExpiry(cardInfo.getExpiryDate());
            }
        }
        if (v.getId() == WalletResourceIds.cvv_edit_text) {
            if (!hasFocus) {
                presenter.verifyCvv(cardInfo);
            }
        }
        if (v.getId() == WalletResourceIds.postal_edit_text) {
            if (!hasFocus) {
                presenter.checkPostalCode(cardInfo.getPostalCode());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Blocks screenshots and recent-apps previews while card data is on screen; onDestroyView
        // clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // When a refresh is pending, the redirect flag is passed to the presenter's setLoading.
        if (getRefreshPending())
            presenter.setLoading(getArguments().getBoolean(redirectKey));
        KeyboardUtils.hideKeyboard(getActivity());
        DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.ADD_CARD);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under ACCOUNT_ADDED and read back in onCreate.
        outState.putBoolean("ACCOUNT_ADDED", getRefreshPending());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenTracker.INSTANCE.track(getContext(), "PM_AddCard");
    }

    @Override
    public void showFieldError() {
        nameLayout.setError(getResources().getString(StringResources.account_add_card_name_hint));
    }

    @Override
    public void setPostalVisible(boolean b) {
        postalLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        postalEditText.setFocusableInTouchMode(b);
        postalEditText.setFocusable(b);
    }

    @Override
    public void showCardNumberError() {
        cardNumberLayout.setError(getResources().getString(StringResources.account_card_number_error));
    }

    @Override
    public void setFinishButtonText(String finishButtonText) {
        finishButton.setText(finishButtonText);
    }

    /**
     * The isAdded check avoids calling getActivity() after the fragment is detached, for example
     * from a deferred callback.
     */
    public void hideKeyboard() {
        if (isAdded())
            KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void showCvvError(String value) {
        // Sets the error only when it differs, ignoring case, from the one already shown; showing
        // "Invalid CVV" and then "invalid cvv" leaves the first text in place.
        if (!(cvvLayout.getError() != null && cvvLayout.getError().toString().
                equalsIgnoreCase(value))) {
            cvvLayout.setError(null);
            cvvLayout.setError(value);
        }
    }

    @Override
    public void navigateTo(Fragment details, boolean addToBackStack) {
        // Unlike submitCard, this navigates with the gradient background drawable.
        SessionManager.getInstance().getSessionListener().navigateTo(details, addToBackStack, DrawableRes.gradient_background);
    }

    @Override
    public void onAfterTextChanged(View view, Editable s) {

        // The watcher is detached before the text is rewritten, because setText would otherwise
        // call back into this method and reformat without end. cardInfo keeps the stripped digits
        // while the input shows the grouped form, and the cursor is moved to the end after the
        // text is replaced.
        if (view.getId() == WalletResourceIds.card_number_edit_text) {
            cardNumberLayout.setError(null);
            String pan = CardUtils.stripWhitespace(s.toString());
            cardInfo.setCardNumber(pan);
            cardNumberEditText.removeTextChangedListener(cardNumberWatcher);
            String inputStr = CardUtils.formatWithSpaces(pan, CardUtils.groupSize);
            cardNumberEditText.setText(inputStr);
            cardNumberEditText.setSelection(cardNumberEditText.getText().length());
            cardNumberEditText.addTextChangedListener(cardNumberWatcher);
            presenter.validateCard(cardInfo);
            presenter.onCardTypeSelected(pan);
        }
        if (view.getId() == WalletResourceIds.card_name_edit_text) {
            nameLayout.setError(null);
            cardInfo.setCardName(s.toString());
            presenter.validateCard(cardInfo);
        }
        // Same detach, rewrite and reattach pattern as the card number, but here cardInfo stores
        // the formatted text rather than the raw input.
        if (view.getId() == WalletResourceIds.expiry_date_edit_text) {
            expiryLayout.setError(null);
            String result = CardUtils.formatExpiryInput(s.toString());
            expiryEditText.removeTextChangedListener(expiryWatcher);
            expiryEditText.setText(result);
            expiryEditText.setSelection(expiryEditText.getText().length());
            cardInfo.setExpiryDate(result);
            expiryEditText.addTextChangedListener(expiryWatcher);
            presenter.validateCard(cardInfo);
        }
        if (view.getId() == WalletResourceIds.cvv_edit_text) {
            cvvLayout.setError(null);
            cardInfo.setCvv(s.toString());
            presenter.validateCard(cardInfo);
        }
        if (view.getId() == WalletResourceIds.postal_edit_text) {
            postalLayout.setError(null);
            cardInfo.setPostalCode(s.toString());
            presenter.validateCard(cardInfo);
        }
        // The nickname is trimmed and stored without clearing an error or revalidating.
        if (view.getId() == WalletResourceIds.nickname_edit_text) {
            cardInfo.setNickname(s.toString().trim());
        }

    }

    @Override
    public void setExpiryDate(Calendar expiryDate) {
        // Calendar months are zero-based, so +1 gives the calendar month, and substring(2) keeps
        // the last two digits of the year: MONTH 2 and YEAR 2027 pass 3 and "27" to the format
        // string.
        expiryEditText.setText(String.format(getString(StringResources.wallet_month_year_expression), expiryDate.get(Calendar.MONTH) + 1, String.valueOf
                (expiryDate.get
                        (Calendar.YEAR)).substring(2)));
    }

    /**
     * Only makes views visible: a key with no mapped view is skipped, and fields missing from the
     * set keep their current visibility.
     */
    public void showFields(Set<String> fieldsToShow) {
        for (String field : fieldsToShow) {
            View v = fieldViews.get(field);
            if (v != null)
                v.setVisibility(View.VISIBLE);
        }
    }
}
