package com.bp.mobile.bpme.onboardinglibrary.landing

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter

/**
 * Holds no landing-specific logic. Its view type is Any.
 */
class LandingPresenterImpl : BasePresenter<Any>(), LandingPresenter
