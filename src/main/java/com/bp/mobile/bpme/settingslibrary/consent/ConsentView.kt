/*
 * Marks a consent presenter type that adds nothing to Presenter.
 */
package com.bp.mobile.bpme.settingslibrary.consent

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface ConsentView : Presenter
