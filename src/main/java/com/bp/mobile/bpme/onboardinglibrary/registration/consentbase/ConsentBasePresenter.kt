/*
 * Joins the base presenter for a ConsentView with ConsentPresenter, adding no members.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration.consentbase

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter

internal class ConsentBasePresenter : BasePresenter<ConsentView>(), ConsentPresenter {
}
