/*
 * Derives the values a payment receipt screen shows from a Transaction, and keeps the
 * rating-prompt state. Each receipt value (amount paid, points earned and burned, car wash
 * voucher, loyalty message) comes from walking the transaction's nested objects with null checks,
 * and falls back to 0, an empty string or null when a link is missing. The rating flow works
 * through state stored in RatingPrefs: saveRating may raise the launch count and then asks
 * shouldPromptForRating, which reads that count, the last review time and the stored app version.
 * storeRating writes a value into AppSession, onRatingSubmitted clears it, and getLoyaltyPoints
 * reads it back.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.ExternalEventData;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.ReceiptEntry;
import com.bp.mobile.bpme.commonlibrary.model.StoreLocation;
import com.bp.mobile.bpme.commonlibrary.model.Transaction;
import com.bp.mobile.bpme.commonlibrary.model.TransactionAmountSummary;
import com.bp.mobile.bpme.commonlibrary.model.TransactionKeyValue;
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentRecord;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.utils.CurrencyUtils;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.RatingPrefs;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.neolane.NeolaneRegistrar;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.session.Measure;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.session.Unset;
import com.bp.mobile.bpme.payment.FuelEventType;

import java.math.RoundingMode;
import java.util.List;

/*
Handles presentation logic related to transaction receipt
*/
public abstract class BasePaymentReceiptPresenter implements TransactionCompleteData {

    /**
     * The tag is built from TransactionCompletePresenter, so log lines from this class and its
     * subclasses appear under that name.
     */
    protected static final String LOG_TAG = TransactionCompletePresenter.class.getName();

    /**
     * Every preference, tracking and identity call in this class goes through this context.
     */
    private Context context;

    public BasePaymentReceiptPresenter(Context context, JwtToken paymentToken) {
        this.context = context;
    }

    /**
     * Returns the currency held by PayForFuelState, and that value is what the tracking calls
     * receive as their token argument.
     */
    private String getSessionToken() {
        PayForFuelState pffState = PayForFuelState.getInstance();
        return pffState.getCurrency();
    }

    /**
     * The user id read here is passed to trackDetail by reportError.
     */
    private String getDeviceId() {
        return IdTokenReader.instance.getUserId(context);
    }

    @Override
    public void sendRating(String email, float rating, String transactionId) {
        // The rating is sent as a feedback order that carries the transaction id, the email and
        // the rating, through the checkout manager's processOrder.
        Feedback.FeedbackBuilder builder = new Feedback.FeedbackBuilder();
        builder.withTransactionId(transactionId);
        builder.withUserEmail(email);
        builder.withFeedbackRating(rating);
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.getCheckoutManager().processOrder(context, builder.build());
    }

    @Override
    public String getLoyaltyCardMessage(Transaction transaction) {

        // Stays empty when any part of the chain is missing or when rounding gives an empty
        // amount.
        String dateInfo = "";

        if(transaction != null &&
                transaction.getTransactionDetail() != null &&
                transaction.getTransactionDetail().getTransactionAmountSummary() != null &&
                transaction.getTransactionDetail().getCurrentPaymentResult() != null) {
            TransactionAmountSummary transactionAmount = transaction.getTransactionDetail().getTransactionAmountSummary();
            String currencyCode = transaction.getTransactionDetail().getCurrentPaymentResult().getCurrencyCode();

            // The total paid is rounded HALF_UP to two places before the currency symbol is added.
            String amount = MoneyFormatter.roundAmount(String.valueOf(transactionAmount.getTotalAmountPaid()), 2, RoundingMode.HALF_UP);

            if (!amount.equals("")) {
                dateInfo = CurrencyUtils.formatWithSymbol(MoneyFormatter.formatAmount(amount, 2), currencyCode);
            }
        }
        return dateInfo;
    }

    /**
     * It prompts in two cases. The first is a launch count of exactly 2 with no rating ever
     * recorded. The second is a changed app version, a recorded rating, a current selection of 4
     * or more, and at least 180 days since that rating. With count 2 and last time 0 it returns
     * true; with count 3 and last time 0 it returns false, because the second case needs a nonzero
     * time.
     */
    public boolean shouldPromptForRating(float lastRatingSelected) {
        // 15552000000 ms = 180 days since the last rating
        return (getLaunchCount() == 2 && getLastRatingTime() == 0) || (hasUserChanged() && getLastRatingTime() != 0 && lastRatingSelected >= 4 && getLastRatingTime() + 15552000000L <= System.currentTimeMillis());
    }

    @Override
    public int getCurrentPoints() {
        // The result is the number of entries in the profile consent list, and a null list counts
        // as 0.
        List<TransactionReceipt> transactionReceipts = SessionManager.getInstance().getProfileConsent().getConsents();
        return (transactionReceipts == null) ? 0 : transactionReceipts.size();
    }

    @Override
    public int getPointsEarned(Transaction transaction) {
        // Only the current payment result's metadata is searched. The first LOYALTY_POINTS_EARNED
        // entry wins, and Integer.parseInt throws NumberFormatException if its value is not an
        // integer.
        if (transaction != null && transaction.getTransactionDetail() != null && transaction.getTransactionDetail().getCurrentPaymentResult() != null) {
            PaymentResult payment = transaction.getTransactionDetail().getCurrentPaymentResult();
            List<TransactionKeyValue> keyVals = payment.getMobileReceivedPaymentProcessedMetaData();
            if (keyVals != null) {
                for (int i = 0; i < keyVals.size(); i++) {
                    if (keyVals.get(i) != null && keyVals.get(i).getKey().equals("LOYALTY_POINTS_EARNED")) {
                        Logger.info(LOG_TAG, keyVals.get(i).getValue());
                        return Integer.parseInt(keyVals.get(i).getValue());
                    }
                }
            }
        }

        return 0;
    }

    @Override
    public boolean shouldShowLoyaltyPrompt() {
        // Defaults to true when there is no response or no matching consent. When the first "Drive
        // Carbon Neutral" record is found, the result is true only if it has no accepted time.
        boolean carbonNeutralState = true;
        UserConsentsResponse consentsResponse = UserConsentState.getInstance().getResponseGetUserConsents();
        if(consentsResponse != null && consentsResponse.getUserConsents() != null) {
            for (UserConsentRecord consent : consentsResponse.getUserConsents()) {
                if(consent != null && consent.getConsentType() != null) {
                    if(consent.getConsentType().equals("Drive Carbon Neutral")) {
                        carbonNeutralState = consent.getAcceptedTime() == null;
                        break;
                    }
                }
            }
        }
        return carbonNeutralState;
    }

    @Override
    public boolean isLoyaltyEnabled() {
        PayForFuelState pffState = PayForFuelState.getInstance();
        Measure selectedOption = pffState.getSelectedOption();
        // An Unset option counts the same as no option.
        return selectedOption != null && !(selectedOption instanceof Unset);
    }

    @Override
    public void onTransactionCompleted() {
        // The value passed as the token is the currency string from getSessionToken.
        TrackingManager.getInstance().trackCheckout(context, getSessionToken());
    }

    @Override
    public Integer getLoyaltyPoints() {
        // Can be null, because onRatingSubmitted clears this value after storeRating has set it.
        return AppSession.getInstance().getStatusCode();
    }

    public long getLaunchCount() {
        return RatingPrefs.getInstance(context).getRatingCount();
    }

    public long getLastRatingTime() {
        return RatingPrefs.getInstance(context).getLastReviewTime();
    }

    public void incrementLaunchCount() {
        // Reads the stored count, adds one and writes the new count back through RatingPrefs.
        long count = getLaunchCount() + 1;
        RatingPrefs.getInstance(context).setRatingCount(context, count);
    }

    public boolean hasUserChanged() {
        // Returns true whenever the stored app version differs from the one the session listener
        // reports.
        return !(RatingPrefs.getInstance(context).getAppVersion().contentEquals(SessionManager.getInstance().getSessionListener().getAppVersion()));
    }

    @Override
    public CarWashVoucher getCarWashVoucher(Transaction transaction) {
        // A voucher is returned only when the FUEL_END event holds at least one wash key;
        // otherwise the result is null.
        CarWashVoucher carWashVoucher = null;
        boolean isFuelEnd = false;
        // A voucher needs both an acceptance location and an external events list, even though its
        // codes come only from the events.
        if (transaction != null && transaction.getTransactionMetaData() != null && transaction.getTransactionMetaData().getAcceptanceLocation() != null && transaction.getExternalEvents() != null) {
            carWashVoucher = new CarWashVoucher();

            StoreLocation location = transaction.getTransactionMetaData().getAcceptanceLocation();
            if (location != null) {
                StringBuilder locationBuilder = new StringBuilder();
                if (location.getName() != null) {
                    locationBuilder.append(location.getName());
                    locationBuilder.append(", ");
                }

                // The name, when present, comes first followed by ", ", and the formatted address,
                // city and zip code follow it.
                locationBuilder.append(StringUtils.formatFullName(location.getAddress1(), location.getCity(), location.getZipCode()));
                carWashVoucher.setCarWashLocation(locationBuilder.toString());
            }

            ExternalEventData extEvent = findFuelEndEvent(transaction.getExternalEvents());
            if (extEvent != null && extEvent.getAdditionalData() != null) {
                for (ReceiptEntry receipt : extEvent.getAdditionalData()) {
                    // Keys other than the three wash keys are ignored; any one wash key marks the
                    // voucher as valid.
                    switch (receipt.getKey()) {
                        case "WASH_CODE":
                            carWashVoucher.setCarWashCode(receipt.getValue());
                            isFuelEnd = true;
                            break;
                        case "WASH_CODE_EXPIRATION_DATE":
                            carWashVoucher.setCarWashExpirationDate(receipt.getValue());
                            isFuelEnd = true;
                            break;
                        case "WASH_SITE_DESCRIPTION":
                            carWashVoucher.setCarWashDescription(receipt.getValue());
                            isFuelEnd = true;
                            break;
                    }
                }
                // Set whenever the event has additional data, but dropped again below if no wash
                // key matched.
                carWashVoucher.setSalesforceUserId(NeolaneRegistrar.INSTANCE.getSubjectId(context));
            }

            // Stops a voucher that holds only a location from being returned.
            if (!isFuelEnd) {
                carWashVoucher = null;
            }
        }
        return carWashVoucher;
    }

    @Override
    public int getPointsBurned(Transaction transaction) {
        // Only the first previous payment result is checked, for the first LOYALTY_POINTS_REDEEMED
        // entry; its value is parsed the same way as in getPointsEarned.
        if (transaction != null && transaction.getTransactionDetail() != null) {
            List<PaymentResult> prevPayments = transaction.getTransactionDetail().getPreviousPaymentResults();
            if (prevPayments != null && prevPayments.size() > 0) {
                PaymentResult prevPay = prevPayments.get(0);
                if (prevPay != null) {
                    List<TransactionKeyValue> keyVals = prevPay.getMobileReceivedPaymentProcessedMetaData();
                    if (keyVals != null) {
                        for (int i = 0; i < keyVals.size(); i++) {
                            if (keyVals.get(i) != null && keyVals.get(i).getKey().equals("LOYALTY_POINTS_REDEEMED")) {
                                Logger.info(LOG_TAG, keyVals.get(i).getValue());
                                return Integer.parseInt(keyVals.get(i).getValue());
                            }
                        }
                    }
                }

            }
        }
        return 0;
    }

    @Override
    public void reportError(String disValue) {
        // Sends the currency, the user id, the current formatted time and the caller's value in
        // one detail event.
        TrackingManager.getInstance().trackDetail(context, getSessionToken(), getDeviceId(), DateHelper.currentFormattedDateTime(), disValue);
    }

    public void setFeedbackShown(boolean shouldShow) {
        // The flag is stored in RatingPrefs, so it survives restarts.
        RatingPrefs.getInstance(context).setShouldShowDialog(context, shouldShow);
    }

    @Override
    public String getAmountPaid(Transaction transaction) {
        if (transaction != null && transaction.getTransactionDetail() != null) {
            PaymentResult payment = transaction.getTransactionDetail().getCurrentPaymentResult();
            if (payment != null) {
                String currencyCode = payment.getCurrencyCode();
                String product_price = payment.getPaidOrRefundAmount();

                // A zero amount is formatted as received, so "0" becomes the symbol plus "0". Any
                // other amount is first formatted to two decimals.
                if (product_price != null && Double.parseDouble(product_price) == 0.0)
                    return CurrencyUtils.formatWithSymbol(product_price, currencyCode);
                else
                    return CurrencyUtils.formatWithSymbol(MoneyFormatter.formatAmount(product_price, 2), currencyCode);
            }
        }
        return "";
    }

    @Override
    public void saveRating(float lastRatingSelected) {
        // The count rises only while it is at most 2, so it stops at 3. For example, count 1,
        // rating 5 and no earlier rating give count 2, and the check below then returns true, so
        // the feedback flag is set. The increment must come before the check because the check
        // reads the new count.
        if (lastRatingSelected >= 4 && getLaunchCount() <= 2) {
            incrementLaunchCount();
        }

        if (shouldPromptForRating(lastRatingSelected)) {
            setFeedbackShown(true);
        }
    }

    @Override
    public void storeRating(float lastRatingSelected) {
        // Math.round rounds half up, so 3.5 is stored as 4 and 4.4 as 4.
        AppSession.getInstance().setStatusCode(Math.round(lastRatingSelected));
    }

    @Override
    public void onRatingSubmitted() {
        // Afterwards getLoyaltyPoints returns null.
        AppSession.getInstance().setStatusCode(null);
    }

    private ExternalEventData findFuelEndEvent(List<ExternalEventData> events) {
        // Returns the first event whose type string equals the FUEL_END enum name, or null if
        // there is none. The caller has already checked that the list is not null.
        for (ExternalEventData event : events) {
            if (event.getExternalEventType() != null && event.getExternalEventType().equals(FuelEventType.FUEL_END.name())) {
                return event;
            }
        }
        return null;
    }

    @Override
    public String getPointsUsed(Transaction transaction) {
        // Uses the first previous payment's paid or refund amount, formatted to two decimals with
        // that payment's own currency code; an empty string means there was no previous payment.
        if (transaction != null && transaction.getTransactionDetail() != null) {
            List<PaymentResult> prevPayments = transaction.getTransactionDetail().getPreviousPaymentResults();
            if (prevPayments != null && prevPayments.size() > 0) {
                PaymentResult prevPay = prevPayments.get(0);
                if (prevPay != null) {
                    String currency = prevPay.getCurrencyCode();
                    return CurrencyUtils.formatWithSymbol(MoneyFormatter.formatAmount(prevPay.getPaidOrRefundAmount(), 2), currency);
                }
            }
        }
        return "";
    }

    @Override
    public boolean canRedeemPoints() {
        // Whether points can be redeemed follows the feedback library's enabled flag, not any
        // points balance.
        return ApptentiveFeedback.isEnabled();
    }

    @Override
    public MenuItem getSelectedMenuItem() {
        // Looks up the offers item in the navigation menu the session listener currently exposes;
        // Menu.findItem returns null if that item is absent.
        return SessionManager.getInstance().getSessionListener().getNavigationView().getMenu().findItem(ViewIdResources.offers_navigation_menu_item);
    }

}
