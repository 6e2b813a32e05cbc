/*
 * Declares the consent presenter as a plain Presenter with no extra members.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration.consentbase

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface ConsentPresenter : Presenter {
}
