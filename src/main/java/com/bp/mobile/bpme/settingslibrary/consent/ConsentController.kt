/*
 * Declares a presenter that adds no members to BasePresenter and is typed as a ConsentView.
 */
package com.bp.mobile.bpme.settingslibrary.consent

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

class ConsentController : BasePresenter<MvpView>(), ConsentView
