/*
 * A feedback form with a star rating, free text, a contact preference chosen from a picker dialog,
 * and a submit button. onCreateView inflates and binds the views, wires the listeners, then builds
 * a FeedbackPresenter2 over a ContextFeedbackDataSource; createPresenter returns the field as it
 * stands when called. User input flows to the presenter, and the presenter updates the screen
 * through the FeedbackView callbacks implemented here. Submitting builds a Feedback from the
 * widgets and sends it. On success a ConfirmExitDialog is shown, and its OK pops this fragment off
 * the back stack.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackDrawables;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackLayouts;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackStyles;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackViewIds;
import com.bp.mobile.bpme.feedbacklibrary.StringResourceIds;
import com.google.android.material.textfield.TextInputEditText;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class GiveFeedbackFragment extends BaseFragment<FeedbackPresenter> implements FeedbackView, ViewTextWatcher.AfterTextListener, View.OnClickListener, SimpleRatingBar.OnRatingBarChangeListener, ConfirmExitDialog.ConfirmListener {

    private View rootView;
    private FeedbackPresenter presenter;
    private TextInputEditText feedbackInput;
    private Button submitButton;
    private String transactionId;
    private String userEmail;
    private Float rating;
    /**
     * Loaded in onResume. configurePicker reads its length, so the picker depends on onResume
     * having run before it is opened.
     */
    private String [] contactOptions;
    private NumberPicker contactPicker;
    private TextView contactSelectedView;
    /**
     * Index into contactOptions. It starts at 0, changes only when the picker's confirm button is
     * pressed, and is sent to the presenter again on every onResume. It is not written to the
     * saved instance state here.
     */
    private int selectedContactIndex;
    private FeedbackDataSource model;
    private TextView contactTextView;
    private SimpleRatingBar ratingBar;
    private ViewTextWatcher textWatcher;
    private TextView ratingBarText;
    /**
     * True from onSaveInstanceState until the next onCreateView or onResume. While it is true,
     * showSuccess skips the dialog, because showing a DialogFragment after state is saved throws
     * IllegalStateException.
     */
    private boolean stateSaved;

    public static GiveFeedbackFragment newInstance(String email, Float rating, String transactionId) {
        Bundle args = new Bundle();
        GiveFeedbackFragment fragment = new GiveFeedbackFragment();
        args.putString("feedback_email", email);
        // A Bundle holds a primitive float, so a null rating is stored as 0.
        args.putFloat("feedback_rating", rating == null ? 0 : rating);
        args.putString("feedback_transaction_id", transactionId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        // The watcher reports edits through onAfterTextChanged together with the view, which lets
        // that callback filter by id.
        textWatcher = new ViewTextWatcher(feedbackInput, this);
        feedbackInput.addTextChangedListener(textWatcher);
        ratingBar.setOnRatingBarChangeListener(this);
        submitButton.setOnClickListener(this);
        contactTextView.setOnClickListener(this);
        contactSelectedView.setOnClickListener(this);
    }

    private void bindViews() {
        feedbackInput = (TextInputEditText) rootView.findViewById(FeedbackViewIds.feedback_text_input);
        submitButton = (Button) rootView.findViewById(FeedbackViewIds.submit_button);
        ratingBar = (SimpleRatingBar) rootView.findViewById(FeedbackViewIds.rating_bar);
        ratingBarText = (TextView) rootView.findViewById(FeedbackViewIds.rating_bar_text);
        ratingBarText.setText(getString(StringResourceIds.extended_feedback_title));
        contactTextView = (TextView) rootView.findViewById(FeedbackViewIds.contact_text_view);
        contactSelectedView = (TextView) rootView.findViewById(FeedbackViewIds.contact_selected_text_view);
    }

    @Override
    public void showItem(String choice) {
        contactSelectedView.setText(choice);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return presenter;
    }

    /**
     * Does nothing when the fragment is not attached, since the dialog needs the activity. Each
     * call builds a new Dialog and replaces contactPicker, so showMessage always acts on the
     * latest picker. Confirm saves the wheel value as selectedContactIndex and tells the
     * presenter; cancel leaves the index unchanged.
     */
    public void showContactPicker() {
        if (isAdded()) {
            // The keyboard is hidden first so it does not stay over the picker dialog.
            hideKeyboard();
            final Dialog dialog = new Dialog(getActivity(), FeedbackStyles.AlertDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(FeedbackLayouts.contact_picker_dialog);
            Button confirmButton = (Button) dialog.findViewById(FeedbackViewIds.confirm_button);
            Button cancelButton = (Button) dialog.findViewById(FeedbackViewIds.cancel_button);
            contactPicker = (NumberPicker) dialog.findViewById(FeedbackViewIds.contact_picker);
            // Sets the wheel range and labels before the buttons are wired and the dialog is
            // shown.
            configurePicker(contactPicker);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedContactIndex = contactPicker.getValue();
                    presenter.selectContact(selectedContactIndex);
                    dialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void hideProgress2() {
        submitButton.setEnabled(false);
    }

    @Override
    public void showEmpty() {
        // Shows a snackbar through the session listener, using the feedback title, a back-arrow
        // icon and a gradient background.
        SessionManager.getInstance().getSessionListener().showSnackbar(getResources().getString(StringResourceIds.feedback_title),
                FeedbackDrawables.ic_arrow_back_white_24dp,
                FeedbackDrawables.gradient_background);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FeedbackViewIds.contact_selected_text_view || v.getId() == FeedbackViewIds.contact_text_view) {
            showContactPicker();
        } else if (v.getId() == FeedbackViewIds.submit_button){
            // After validation is requested, the feedback is built directly from the current
            // widget values: the bar's rating, the input text and the shown contact label.
            presenter.validateForm();
            Feedback.FeedbackBuilder feedbackBuilder = new Feedback.FeedbackBuilder();
            feedbackBuilder.withFeedbackRating(ratingBar.getRating());
            feedbackBuilder.withFeedback(feedbackInput.getText().toString());
            // The shown label is mapped by the data source. For example, a label containing "not"
            // gives "No", and anything else gives "Yes".
            feedbackBuilder.withContactMe(presenter.mapContactChoice(contactSelectedView.getText().toString()));
            feedbackBuilder.withUserEmail(userEmail);
            // The transaction id is added only when one was passed in, so feedback opened without
            // a transaction still submits.
            if (transactionId!=null){
                feedbackBuilder.withTransactionId(transactionId);
            }
            presenter.sendFeedback(feedbackBuilder.build());
            hideKeyboard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. onCreate runs before onCreateView, so rating is already
        // set when the bar is initialised there.
        transactionId = getArguments().getString("feedback_transaction_id");
        userEmail = getArguments().getString("feedback_email");
        rating = getArguments().getFloat("feedback_rating");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(FeedbackLayouts.fragment_give_feedback, container, false);
        bindViews();
        initListeners();
        // Refreshes the app session's details from the car wash feature each time the view is
        // created.
        AppSession.getInstance().getDetails().update(SessionManager.getInstance().getCarWashFeature().loadDetails(getActivity()));
        model = new ContextFeedbackDataSource(getActivity());
        // The presenter is created before ratingBar.setRating below, so any rating callback
        // triggered by that call reaches an existing presenter.
        presenter = new FeedbackPresenter2(this, model);
        ratingBar.setRating(rating);
        // A freshly created view has nothing saved yet, so dialogs may be shown.
        stateSaved = false;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs can be shown again once the fragment is resumed.
        stateSaved = false;
        presenter.showActionBar();
        // The options are reloaded on each resume, and the current index is re-applied so the
        // shown choice matches it. On first display the index is 0.
        contactOptions = presenter.getContactOptions();
        presenter.selectContact(selectedContactIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until the next resume, showSuccess will not show the confirmation dialog.
        stateSaved = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops being visible.
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records this screen under a fixed tracking name once its view exists.
        ScreenTracker.INSTANCE.track(this.getContext(), "PFF_Feedback");
    }

    @Override
    public void showProgress() {
        submitButton.setEnabled(true);
    }

    @Override
    public void showSuccess() {
        ConfirmExitDialog dialog = ConfirmExitDialog.newInstance();
        dialog.setListener(this);
        FragmentManager manager = getFragmentManager();
        // When state is already saved, the dialog is dropped rather than queued.
        if (!stateSaved) {
            dialog.show(manager, null);
        }
    }

    @Override
    public void showMessage(int contactOption) {
        // Moves the picker wheel to the given index. contactPicker is assigned only once the
        // picker dialog has been opened.
        contactPicker.setValue(contactOption);
    }

    @Override
    public void onAfterTextChanged(final View v, final Editable s) {
        if (v.getId() == FeedbackViewIds.feedback_text_input) {
            presenter.updateFeedbackText(s.toString());
        }
    }

    @Override
    public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
        // Every change is forwarded, whether or not it came from the user.
        presenter.setRating(rating);
    }

    @Override
    public void onConfirm(DialogFragment dialog) {
        if (isAdded()) {
            // The back stack is popped only while this fragment is still attached.
            getFragmentManager().popBackStack();
        }
    }

    private void configurePicker(NumberPicker picker) {
        // The range is 0 to length minus one, so three options give wheel values 0, 1 and 2, each
        // shown with its label.
        picker.setMinValue(0);
        picker.setMaxValue(contactOptions.length - 1);
        picker.setDisplayedValues(contactOptions);
        // Hands the current index to the presenter while the new picker is being set up.
        presenter.restoreContactIndex(selectedContactIndex);
        // With wrapping off, the wheel stops at the first and last option.
        picker.setWrapSelectorWheel(false);
    }

}
