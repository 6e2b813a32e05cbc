/*
 * Declares the consent view as an internal MvpView with no extra members.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration.consentbase

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

internal interface ConsentView : MvpView {
}
