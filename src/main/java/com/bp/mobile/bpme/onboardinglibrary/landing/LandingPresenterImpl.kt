package com.bp.mobile.bpme.onboardinglibrary.landing

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

/**
 * Holds no landing-specific logic. Its view is any MvpView.
 */
class LandingPresenterImpl : BasePresenter<MvpView>(), LandingPresenter
