/*
 * Feeds the verification screen and submits the user's choice. showContactOptions pushes a fixed
 * two-item option list to the view, and showPhoneNumbers pushes the phone numbers held by
 * FuelCardSession. submitVerification builds an enrollment request from the chosen number and the
 * contact method's value, runs it on the io scheduler and handles the result on the main thread.
 * On a continue-enrollment response it records the returned correlation id, the phone number and
 * the contact method value in the FuelCardSession singleton, then opens CardVerificationFragment.
 */
package com.bp.mobile.bpme.walletlibrary.cardentry.verify;

import android.content.Context;

import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.cardverification.CardVerificationFragment;
import com.bp.mobile.bpme.walletlibrary.cardsession.FuelCardSession;

import java.util.Arrays;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class VerifyCardPresenter extends BasePresenter<VerifyCardFragmentView> implements VerifyCardView {

    /**
     * Field holding a reference to the context.
     */
    private Context context;

    /**
     * Field holding a reference to the view layer.
     */
    private VerifyCardFragmentView verifyView;

    /**
     * Service to handle requests and responses.
     */
    private EnrollmentService paymentService;

    /**
     * Scheduler provider.
     */
    private SchedulerProvider settings;

    /**
     * Constructor
     * @param context         {@link Context}.
     * @param verifyView      Reference to view.
     * @param paymentService  {@link EnrollmentService}.
     * @param settings        {@link SchedulerProvider}.
     */
    VerifyCardPresenter(Context context, VerifyCardFragmentView verifyView, EnrollmentService paymentService,
                        SchedulerProvider settings)
    {
        new CompositeDisposable();
        this.context = context;
        this.verifyView = verifyView;
        this.paymentService = paymentService;
        this.settings = settings;
    }

    @Override
    public void showContactOptions() {
        // The order is call first, then message; VerifyCardFragment gives them ids 0 and 1 and
        // maps the message text back to ContactMethod.SMS, so changing either string changes that
        // mapping.
        List<String> items = Arrays.asList(
                context.getString(StringResources.call_my_phone_number_rb_option),
                context.getString(StringResources.send_me_a_message_rb_option));
        verifyView.addContactMethods(items);
    }

    @Override
    public void showPhoneNumbers() {
        // Reads through the FuelCardSession singleton's screen and its phone details, which must
        // already be set when this runs.
        List<String> phoneNumbers = FuelCardSession.getInstance().getScreen().getPhoneDetails().getPhoneNumbers();
        verifyView.addPhoneNumbers(phoneNumbers);
    }

    @Override
    public void submitVerification(final String phoneNumber, final ContactMethod contactMethod) {
        // Loading is cleared in both the success and the error consumer.
        verifyView.showLoading();
        // The subscription is added to the disposables from BasePresenter, so it is held with the
        // presenter's other work.
        getDisposables().add(paymentService.submitEnrollment(
                paymentService.buildEnrollmentRequest(context, phoneNumber, contactMethod.getValue()))
                .subscribeOn(settings.io())
                .observeOn(settings.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse)
                    {
                        // Only this response type counts as success; any other ApiResponse shows
                        // the error alert instead of navigating.
                        if (apiResponse instanceof PaymentResult.ContinuePaymentAccountEnrollment) {
                            final PaymentResult.ContinuePaymentAccountEnrollment response = (PaymentResult.ContinuePaymentAccountEnrollment) apiResponse;
                            // The correlation id from the enrollment information is what gets
                            // stored as the session card number.
                            final String cardNumber = response.getResponse().getContinuePaymentAccountEnrollmentResponse()
                                    .getEnrollmentInformation().getPaydiantCorrelationId();
                            FuelCardSession.getInstance().setCardNumber(cardNumber);
                            FuelCardSession.getInstance().setAccountId(phoneNumber);
                            FuelCardSession.getInstance().setAccountName(contactMethod.getValue());
                            // Navigation happens while loading is still shown; hideLoading runs
                            // just after either branch.
                            verifyView.showFragment(CardVerificationFragment.newInstance(), true);
                        } else {
                            verifyView.showErrorAlert();
                        }

                        verifyView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)
                    {
                        // On failure the loading state is cleared and the error alert is shown.
                        verifyView.hideLoading();
                        verifyView.showErrorAlert();
                    }
                }));
    }
}
