/*
 * Declares the registration form view, adding nothing to RegistrationView.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

interface RegistrationView2 : RegistrationView {

}
