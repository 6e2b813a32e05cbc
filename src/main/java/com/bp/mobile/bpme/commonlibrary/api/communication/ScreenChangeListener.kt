package com.bp.mobile.bpme.commonlibrary.api.communication

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView

/**
 * The host screen's other name (onboarding imports ScreenView as ScreenChangeListener; the wallet
 * imports it from here).
 */
typealias ScreenChangeListener = ScreenView
