/*
 * Marks the landing screen's presenter type and adds nothing to Presenter.
 */
package com.bp.mobile.bpme.onboardinglibrary.landing

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface LandingPresenter : Presenter
