/*
 * Declares the registration interactor type, adding nothing to RegistrationInteractor.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

internal interface RegistrationInteractor2 : RegistrationInteractor {
}
