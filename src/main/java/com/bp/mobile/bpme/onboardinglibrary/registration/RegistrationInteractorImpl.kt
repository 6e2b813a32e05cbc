/*
 * Provides the registration interactor: the abstract base receives the context and consent
 * manager, and building a request adds legal consents, then loyalty consents.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager

internal class RegistrationInteractorImpl(
        context: Context,
        userConsentsService: ConsentManager
) : AbstractRegistrationInteractor(context, userConsentsService), RegistrationInteractor2 {

    override fun createRegistrationRequest() {
        addLegalConsents()
        addLoyaltyConsents()
    }
}
