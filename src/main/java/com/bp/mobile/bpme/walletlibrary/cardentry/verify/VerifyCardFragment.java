/*
 * Shows the card verification choice: the user picks one phone number and one contact method from
 * two radio groups, then confirms. onViewCreated binds the views and then asks the presenter to
 * fill both groups, which calls back into addPhoneNumbers and addContactMethods. Each group
 * listener stores the checked button id, which equals its list position, in phoneIndex or
 * contactIndex, and the confirm button is enabled once both are above -1. onClick turns the
 * checked buttons into a phone number string and a ContactMethod for submitVerification, and
 * linkSupportPhone makes the support number in the info label tappable.
 */
package com.bp.mobile.bpme.walletlibrary.cardentry.verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.custom.PhoneNumberRadioButton;
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.walletlibrary.AttrRes;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;

import java.util.List;

public class VerifyCardFragment extends BaseFragment<VerifyCardView> implements VerifyCardFragmentView, View.OnClickListener {

    /**
     * Field holding the number group container layout
     */
    private RadioGroup phoneNumberGroup;
    /**
     * Field holding the contact group container layout
     */
    private RadioGroup contactMethodGroup;
    /**
     * Field holding the confirm button
     */
    private Button confirmButton;
    /**
     * Field holding the phone number information label
     */
    private TextView phoneNumberInfo;
    /**
     * Field holding the index of the checked phone number
     */
    private int phoneIndex = -1;
    /**
     * Field holding the index of the checked contact method option
     */
    private int contactIndex = -1;

    public static VerifyCardFragment newInstance() {
        return new VerifyCardFragment();
    }

    private void setPhoneIndex(int phoneIndex) {
        this.phoneIndex = phoneIndex;
    }

    private void setContactIndex(int contactIndex) {
        this.contactIndex = contactIndex;
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        // 12dp converted to pixels for the screen density, for example 24px at density 2.0, used
        // as the top and bottom margin of each radio button.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, margin);
        return layoutParams;
    }

    private int getContactIndex() {
        return contactIndex;
    }

    private int getPhoneIndex() {
        return phoneIndex;
    }

    private void linkSupportPhone() {
        final String phone = getString(StringResources.pff_account_support_phone);
        // Runs only if the label's current text contains the support number; the label is then
        // replaced by the phone_number_info_label string with the spans added.
        if (this.phoneNumberInfo.getText().toString().contains(phone)) {
            final String SPAN_TEXT = getString(StringResources.phone_number_info_label);
            final SpannableString ss = new SpannableString(SPAN_TEXT);

            // The spans cover the first occurrence of the number in that resource string.
            int start = SPAN_TEXT.indexOf(phone);
            int end = SPAN_TEXT.indexOf(phone) + phone.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL with a tel URI opens the dialer prefilled with the number; it
                    // does not place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                    getActivity().startActivity(callIntent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline that ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), WalletColors.bp_color_accent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.phoneNumberInfo.setText(ss);
            // LinkMovementMethod routes taps on the label to the ClickableSpan; without it the
            // number would not react.
            this.phoneNumberInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void addPhoneNumbers(final List<String> phoneNumberList) {
        // The listener is attached before the buttons are added, so the automatic check of a
        // single number below reaches it and records phoneIndex.
        phoneNumberGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childCount = group.getChildCount();
                // Looks for the child whose id equals checkedId; because ids are list positions
                // starting at 0, checking the first number stores 0, which already passes the > -1
                // test.
                for (int i = 0; i < childCount; i++) {
                    if(group.getChildAt(i) instanceof RadioButton) {
                        RadioButton radioButton = (RadioButton) group.getChildAt(i);
                        if (radioButton.getId() == checkedId) {
                            setPhoneIndex(checkedId);
                            setConfirmEnabled((getPhoneIndex() > -1 && getContactIndex() > -1));
                        }
                    }
                }
            }
        });

        for (int i = 0; i < phoneNumberList.size(); i++) {
            PhoneNumberRadioButton radioButton = new PhoneNumberRadioButton(getActivity(), null, AttrRes.radioButtonStyle);
            // Right-to-left layout direction draws the radio circle on the other side of the text
            // from a default button, while start alignment keeps the text flush with its own
            // start.
            radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            radioButton.setPhoneNumber(phoneNumberList.get(i));
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // The id doubles as the list index, running from 0 to size-1, and the check listener
            // reads it back; onClick looks ids up through this group only.
            radioButton.setId(i);
            phoneNumberGroup.addView(radioButton, createItemLayoutParams());
            // A lone number is preselected, which fires the listener and records index 0; with two
            // or more numbers the user must choose.
            if (phoneNumberList.size() == 1) {
                phoneNumberGroup.check(i);
            }
        }
    }

    @Override
    public void addContactMethods(List<String> contactMethodList) {
        for (int i = 0; i < contactMethodList.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity(), null, AttrRes.radioButtonStyle);
            radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            radioButton.setText(contactMethodList.get(i));
            // Uses the same 0-based ids as the phone group; each lookup goes through its own
            // group.
            radioButton.setId(i);
            contactMethodGroup.addView(radioButton, createItemLayoutParams());
        }

        // Nothing is preselected here, so attaching the listener after the buttons misses no
        // event, and contactIndex stays -1 until the user taps an option.
        contactMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if(group.getChildAt(i) instanceof RadioButton) {
                        RadioButton radioButton = (RadioButton) group.getChildAt(i);
                        if (radioButton.getId() == checkedId) {
                            setContactIndex(checkedId);
                            setConfirmEnabled((getPhoneIndex() > -1 && getContactIndex() > -1));
                        }
                    }
                }
            }
        });
    }

    public void setConfirmEnabled(boolean enabled) {
        // Only the two group listeners call this, each passing whether both indexes are set.
        confirmButton.setEnabled(enabled);
    }

    @Override
    public void showErrorAlert() {
        showAlertDialogWithCancel(getString(StringResources.title_alert_something_wrong),
                getString(StringResources.general_error_message), false,
                getString(StringResources.positive_button_text));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == WalletResourceIds.confirm_button) {
            // Both groups need a checked button here, since getCheckedRadioButtonId returns -1
            // when none is checked; the cast assumes the phone group holds PhoneNumberRadioButton
            // children.
            String selectedPhoneNumber = ((PhoneNumberRadioButton) phoneNumberGroup.findViewById(phoneNumberGroup.getCheckedRadioButtonId())).getPhoneNumber().toString();
            String text = ((RadioButton) contactMethodGroup.findViewById(contactMethodGroup.getCheckedRadioButtonId())).getText().toString();
            // Matching is by visible text: the option equal, ignoring case, to the
            // send-me-a-message string maps to SMS and any other text maps to PHONE_CALL, so the
            // two strings from showContactOptions must stay distinct.
            ContactMethod selectedContactMethod = text.equalsIgnoreCase(getString(StringResources.send_me_a_message_rb_option)) ? ContactMethod.SMS : ContactMethod.PHONE_CALL;
            presenter.submitVerification(selectedPhoneNumber, selectedContactMethod);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_verify_card, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared toolbar is reset on every resume with this screen's title, back icon and
        // gradient background.
        SessionManager.getInstance().getSessionListener().setToolbar(getString(StringResources.verify_card_title),
                DrawableRes.ic_btn_nav_back,
                DrawableRes.gradient_background,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The toolbar back action returns to the previous screen.
                        getActivity().onBackPressed();
                    }
                }, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first, because the presenter calls below immediately reach
        // addPhoneNumbers and addContactMethods, which use the groups bound there.
        bindViews(view);
        presenter.showPhoneNumbers();
        presenter.showContactOptions();
    }

    @Override
    protected VerifyCardView createPresenter() {
        // Builds the presenter with the host activity as context, this fragment as its view, a new
        // EnrollmentServiceImpl and the shared scheduler provider.
        return new VerifyCardPresenter(getActivity(), this, new EnrollmentServiceImpl(), SchedulerProviderImpl.getInstance());
    }

    private void bindViews(View view) {
        phoneNumberGroup = (RadioGroup) view.findViewById(WalletResourceIds.radio_group_phone_number);
        contactMethodGroup = (RadioGroup) view.findViewById(WalletResourceIds.radio_group_contact_method);
        confirmButton = (Button) view.findViewById(WalletResourceIds.confirm_button);
        phoneNumberInfo = (TextView) view.findViewById(WalletResourceIds.phone_number_info);

        // Must follow the lookup of phoneNumberInfo, whose text it reads.
        linkSupportPhone();

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void showFragment(Fragment fragment, boolean showBack) {
        // Pushes through the session listener with a slide-right animation, forwarding showBack as
        // given.
        SessionManager.getInstance().getSessionListener().showFragment(fragment, showBack, false, AnimationType.SLIDE_RIGHT);
    }
}
