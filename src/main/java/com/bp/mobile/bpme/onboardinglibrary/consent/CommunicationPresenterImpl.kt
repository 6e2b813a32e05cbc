/*
 * Drives the communication-consent screen. saveConsents first fetches the user's consents from the
 * car-wash feature on the io scheduler. On the main thread it caches them in the shared
 * UserConsentState singleton, then sends one "General Marketing" consent whose channel list
 * reflects the two checkboxes, and reloads consents. prepareMarketingConsent asks the injected
 * interactor whether marketing consent is missing and pre-ticks the box if so. Fetch failures are
 * logged and shown through showError.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse
import com.bp.mobile.bpme.commonlibrary.state.ContactMethod
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.onboardinglibrary.R
import io.reactivex.functions.Consumer

class CommunicationPresenterImpl(context: Context,
                                 communicationView: CommunicationView,
                                 communicationInteractor: ConsentInteractor,
                                 userConsentsService: ConsentManager,
                                 schedulerProvider: SchedulerProvider)
    : CommunicationConsentPresenterImpl(context, communicationView,
        communicationInteractor, userConsentsService, schedulerProvider), CommunicationPresenter {

    /**
     * Maps the checkboxes to channel names, EMAIL always before SMS: both ticked gives [EMAIL,
     * SMS], only SMS gives [SMS], neither gives an empty list.
     */
    private fun buildConsentTypes(marketingChecked: Boolean, smsChecked: Boolean) : ArrayList<String> {
        val consentTypes = ArrayList<String>()
        if (marketingChecked) {
            consentTypes.add(ContactMethod.EMAIL.name)
        }
        if (smsChecked) {
            consentTypes.add(ContactMethod.SMS.name)
        }
        return consentTypes
    }

    /**
     * The view calls this before styling a substring, because its indexOf-based span offsets
     * assume the substring is present.
     */
    override fun containsPrivacyText(string: String): Boolean {
        val privacyInformationText = context.getString(R.string.communication_privacy_info_details)
        return privacyInformationText.contains(string)
    }

    /**
     * consentProvider is cast to ConsentInteractor, so the interactor given to the constructor
     * must implement it or a ClassCastException is thrown; this only ever ticks the box, never
     * unticks it.
     */
    override fun prepareMarketingConsent() {
        val consentInteractor = consentProvider as ConsentInteractor
        if (consentInteractor.isMarketingConsentMissing()) {
            view.setMarketingChecked(true)
        }
    }

    override fun saveConsents(marketingChecked: Boolean, smsChecked: Boolean) {
        view.showLoading()
        // Kept in disposables with the presenter's other subscriptions; the fetch runs on io and
        // the callbacks run on the main thread.
        disposables.add(SessionManager.getInstance().carWashFeature.observeUserConsents(context)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(Consumer { userConsentsResponse ->
                    val consentState = UserConsentState.getInstance()
                    // Caches the fresh response in the singleton, where ConsentInteractorImpl's
                    // marketing checks read it.
                    consentState.responseGetUserConsents = userConsentsResponse
                    // Sending waits for the current consents because addOrUpdateConsent is given
                    // that response.
                    sendConsents(userConsentsResponse, marketingChecked, smsChecked)

                }, Consumer { error ->
                    Logger.debug(tag,
                            "Failed getting general and personal user consent",
                            error.message)
                    // On a failed fetch nothing is sent and consents are not reloaded.
                    showError()
                })
        )
    }

    private fun sendConsents(userConsentsResponse: UserConsentsResponse, marketingChecked: Boolean,
                             smsChecked: Boolean) {
        // The consent is always sent as accepted; the user's choices travel only in the channel
        // list, so with both boxes unticked the list is empty.
        userService.addOrUpdateConsent(
                "General Marketing", true, null,
                buildConsentTypes(marketingChecked, smsChecked), userConsentsResponse)
        // Reload is requested right after the update is issued, from the same main-thread
        // callback.
        loadConsents(context)
    }

}
