/*
 * Looks up and submits the ratings users give for transactions, and shows the screens that collect
 * them. checkout asks a remote service, through the repository held by FeedbackServiceLocator, for
 * a stored rating tied to a transaction and email, and returns it as a Single. processOrder caches
 * the rating in RatingCache, builds named custom fields from the Feedback and the current
 * AppSession details, submits them, and pushes the outcome to responseSubject. Callers read that
 * outcome through observeResults, so they should subscribe before calling processOrder. Both
 * network calls run on the io scheduler and deliver their results on the Android main thread.
 */
package com.bp.mobile.bpme.feedbacklibrary;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.core.CheckoutManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.registry.GeneratorRegistry;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.ObserverAdapter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.z0.ResponseStatus;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.feedbacklibrary.api.model.CustomField;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackRequest;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackResponse;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.request.RecipientColumn;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.request.SelectRecipientData;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.request.SoapRequestBody;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.request.SoapRequestEnvelope;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.response.ResultColumn;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.response.SoapResponseEnvelope;
import com.bp.mobile.bpme.feedbacklibrary.cache.RatingCache;
import com.bp.mobile.bpme.feedbacklibrary.feedback.GiveFeedbackDialog;
import com.bp.mobile.bpme.feedbacklibrary.feedback.GiveFeedbackFragment;
import com.bp.mobile.bpme.feedbacklibrary.summary.TransactionSummaryFeedbackProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FeedbackManager implements CheckoutManager {

    /**
     * Log tag passed to Logger and to each ObserverAdapter.
     */
    private static final String TAG = "com.bp.mobile.bpme.feedbacklibrary.b";

    private static FeedbackManager instance = null;

    /**
     * A PublishSubject delivers only the statuses emitted after a subscriber joins. processOrder
     * pushes one status per submit, success or error, and nothing is replayed.
     */
    private PublishSubject<ResponseStatus> responseSubject;

    private FeedbackManager() {
        this.responseSubject = PublishSubject.create();
    }

    /**
     * Called only from the submit error path in processOrder. It records the current user id with
     * a formatted timestamp through TrackingManager.
     */
    private void cacheFeedback(Context context){
        TrackingManager.getInstance().trackValue(context,
                IdTokenReader.instance.getUserId(context), DateHelper.currentFormattedDateTime());
    }

    /**
     * Created on the first call and reused afterwards. Because the constructor is private, this is
     * the way to obtain the manager.
     */
    public static FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    /**
     * Get session id
     */
    private String getSessionId() {
        // processOrder calls this only when a wash handler is present, and otherwise falls back to
        // the stored preference.
        return SessionManager.getInstance().getCarWashFeature().getSessionId();
    }


    @Override
    public Observable<ResponseStatus> observeResults() {
        return responseSubject;
    }


    /**
     * Called from FeedbackLibrary.initialize. Each call registers a fresh
     * TransactionSummaryFeedbackProvider with GeneratorRegistry.
     */
    void registerFeedbackListener() {
        GeneratorRegistry.getInstance().registerGenerator(new TransactionSummaryFeedbackProvider());
    }


    @Override
    public Single<Integer> checkout(final Context context, final String receiptEmailAddress, final String transactionId) {

        // Nothing is sent until the Single is subscribed. Each subscription builds a new envelope
        // and makes its own remote call.
        return Single.create(new SingleOnSubscribe<Integer>() {

            @Override
            public void subscribe(final SingleEmitter<Integer> emitter) throws Exception {

                SoapRequestEnvelope ratingRequest = new SoapRequestEnvelope();
                SoapRequestBody soapRequestBody = new SoapRequestBody();
                RecipientColumn recipientColumn = new RecipientColumn();
                // The transaction id goes in as a single column named by RatingCache's
                // transactionIdKey, alongside the receipt email and the fixed list id.
                recipientColumn.setName(RatingCache.getInstance().transactionIdKey);
                recipientColumn.setValue(transactionId);
                SelectRecipientData selectRecipientData = new SelectRecipientData();
                selectRecipientData.setColumn(recipientColumn);
                selectRecipientData.setEmail(receiptEmailAddress);
                // The same list id is passed as a string to submitFeedback in processOrder.
                selectRecipientData.setListId(Long.parseLong("598589"));
                soapRequestBody.setSelectRecipientData(selectRecipientData);
                ratingRequest.setBody(soapRequestBody);

                Logger.formatMessage(TAG, "Feedback request envelope: " + ratingRequest);
                // Fetched on the io scheduler and observed on the main thread, so the emitter
                // calls below happen on the main thread.
                FeedbackServiceLocator.getRatingRepository().retrieveFeedback(context, ratingRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverAdapter<SoapResponseEnvelope>(TAG) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.error(TAG, "Error trying to retrieve the feedback.", e);
                        // The original throwable is only logged, and subscribers receive a new
                        // RuntimeException that does not carry it as the cause.
                        emitter.onError(new RuntimeException("Error trying to retrieve the feedback."));

                    }

                    @Override
                    public void onNext(SoapResponseEnvelope soapResponseEnvelope) {
                        super.onNext(soapResponseEnvelope);

                        // There are three outcomes. A missing body errors with a parsing message,
                        // a body without columns succeeds with 0, and otherwise the first column
                        // whose name matches ratingKey decides.
                        if (soapResponseEnvelope.getBody() != null) {

                            if (soapResponseEnvelope.getBody().getResult().getColumns() != null) {

                                String rating = null;
                                for (ResultColumn column : soapResponseEnvelope.getBody().getResult().getColumns()) {
                                    // Case is ignored when comparing names, and no later column is
                                    // read after the first match.
                                    if (column.getName().equalsIgnoreCase(RatingCache.getInstance().ratingKey)) {
                                        rating = column.getValue();
                                        break;
                                    }
                                }

                                if (rating != null) {
                                    // MoneyFormatter.parseAmount turns the column text into the
                                    // emitted Integer.
                                    emitter.onSuccess(MoneyFormatter.parseAmount(rating));
                                }
                                else {
                                    emitter.onError(new RuntimeException("Error trying to retrieve the feedback."));
                                }
                            }
                            else {
                                // A result without columns is reported as 0 rather than as an
                                // error.
                                emitter.onSuccess(0);
                            }

                        }
                        else {
                            emitter.onError(new RuntimeException("Error parsing API Response"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void processOrder(Context context, Feedback feedback) {
        // The rating is cached by transaction id before the request is built, so it stays in
        // RatingCache even if the submit fails.
        RatingCache.getInstance().putRating(feedback.getTransactionId(), feedback.getFeedbackRating());

        FeedbackRequest ratingRequest = new FeedbackRequest();
        ratingRequest.setEmail(feedback.getUserEmail());
        List<CustomField> custom_fields = new ArrayList<>();
        // Math.round on the rating drops the fraction, so 4.5 is sent as "5" and 4.4 as "4".
        custom_fields.add(new CustomField(RatingCache.getInstance().ratingKey, String.valueOf(Math.round(feedback.getFeedbackRating()))));

        // When the contact choice is non-null, the customer's full name is added for any value
        // other than exactly "No"; the check is case-sensitive, so "no" also adds the name. The
        // choice itself is always added.
        if(feedback.getContactMe() != null) {
            if (!feedback.getContactMe().contentEquals("No")){
                custom_fields.add(new CustomField(RatingCache.getInstance().customerFullNameKey, AppSession.getInstance().getDetails().getCustomerFullName()));
            }
            custom_fields.add(new CustomField(RatingCache.getInstance().contactMeKey, feedback.getContactMe()));
        }

        // The transaction-related fields are added only when the feedback carries a transaction
        // id, and each session value is skipped when it is null.
        if(feedback.getTransactionId() != null) {
            if(feedback.getTransactionId() != null) {
                custom_fields.add(new CustomField(RatingCache.getInstance().transactionIdKey, feedback.getTransactionId()));
            }
            if(AppSession.getInstance().getDetails().getUniqueSiteId() != null) {
                custom_fields.add(new CustomField(RatingCache.getInstance().uniqueSiteIdKey, AppSession.getInstance().getDetails().getUniqueSiteId()));
            }
            if(AppSession.getInstance().getDetails().getVirtualTerminalId() != null) {
                custom_fields.add(new CustomField(RatingCache.getInstance().virtualTerminalIdKey, AppSession.getInstance().getDetails().getVirtualTerminalId()));
            }
            if(AppSession.getInstance().getDetails().getTransactionRefId() != null) {
                custom_fields.add(new CustomField(RatingCache.getInstance().transactionRefIdKey, AppSession.getInstance().getDetails().getTransactionRefId()));
            }
            if(AppSession.getInstance().getDetails().getTransactionDateTime() != null) {
                custom_fields.add(new CustomField(RatingCache.getInstance().transactionDateTimeKey, AppSession.getInstance().getDetails().getTransactionDateTime()));
            }
        }

        // Null or empty text adds no feedback field.
        if (feedback.getFeedback() != null && feedback.getFeedback().length() > 0) {
            custom_fields.add(new CustomField(RatingCache.getInstance().feedbackKey, feedback.getFeedback()));
        }

        // Submission time in epoch milliseconds, taken from the device clock.
        custom_fields.add(new CustomField(RatingCache.getInstance().feedbackTimeKey, String.valueOf(System.currentTimeMillis())));
        // The null check reads the customerUri field directly, while the value comes from the
        // getter.
        if(AppSession.getInstance().getDetails().customerUri != null) {
            custom_fields.add(new CustomField(RatingCache.getInstance().customerUriKey, AppSession.getInstance().getDetails().getCustomerUri()));
        }

        custom_fields.add(new CustomField(RatingCache.getInstance().countryAppDownloadKey, "US"));

        // The id comes from the car wash feature when a wash handler exists, and otherwise from
        // the stored feedback preference; either source may yield null.
        String sessionId = null;
        if(SessionManager.getInstance().getWashHandler() != null) {
            sessionId = getSessionId();
        } else {
            sessionId = readPreference(context);
        }

        // Adds up to the last four characters: "12345678" gives "5678", and "12" gives "12"
        // because the start index is clamped to 0.
        if(sessionId != null && sessionId.length() > 0) {
            custom_fields.add(new CustomField(RatingCache.getInstance().cardLast4Key,
                    sessionId.substring(Math.max(0, sessionId.length() - 4), sessionId.length())));
        }

        ratingRequest.setCustomFields(custom_fields);

        // Uses the same list id as checkout, here as a string. The request runs on io, and its
        // result arrives on the main thread.
        FeedbackServiceLocator.getRatingRepository().submitFeedback(context, "598589", ratingRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverAdapter<FeedbackResponse>(TAG) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only record if call failed
                cacheFeedback(context);

                Logger.error(TAG, "Error trying to send the feedback.", e);
                // Subscribers of observeResults learn of the failure here, and no exception
                // reaches the caller of processOrder.
                responseSubject.onNext(ResponseStatus.RESPONSE_ERROR);
            }

            @Override
            public void onNext(FeedbackResponse response) {
                super.onNext(response);

                // String.valueOf on the raw rating keeps the fraction, so 4.0 is saved as "4.0",
                // unlike the rounded value sent in the request.
                saveFeedbackValue(context, String.valueOf(feedback.getFeedbackRating()));
                responseSubject.onNext(ResponseStatus.RESPONSE_SUCCESS);
            }
        });
    }

    private void saveFeedbackValue(Context context, String value) {
        // Passes the rating string to TrackingManager.trackLogin; processOrder calls this only
        // after a successful submit.
        TrackingManager.getInstance().trackLogin(context, value);
    }

    private String readPreference(Context context){
        // Reads the KEY_FEEDBACK preference, which processOrder uses as the session id when no
        // wash handler is set.
        return PreferenceHelper.getString(context, PreferenceHelper.KEY_FEEDBACK);
    }

    @Override
    public void recordPayment(String transactionId, Float amount, String sessionId) {
        // Asks the session listener to show a new GiveFeedbackFragment built from the three
        // arguments, passing true and FeedbackColors.white2 as the remaining display arguments.
        SessionManager.getInstance().getSessionListener().showFragment(
                GiveFeedbackFragment.newInstance(transactionId, amount, sessionId), true, FeedbackColors.white2);
    }

    /**
     * This method displays the feedback.
     *
     * @param fragmentManager Fragment manager to display dialog window.
     */
    @Override
    public void showPriceDialog(FragmentManager fragmentManager,String transactionId, Float amount, String sessionId) {
        // The dialog is shown with a null tag, so it cannot later be found by tag through the
        // FragmentManager.
        GiveFeedbackDialog.newInstance(transactionId, amount, sessionId).show(fragmentManager, null);
    }
}
