package com.bp.mobile.bpme.commonlibrary.model.toast

import com.bp.mobile.bpme.commonlibrary.model.ToastResponse

/**
 * The JSON held by the "toast_message" flag, under the name LaunchDarklyToasts gives it: the toast
 * list that ToastResponse reads (key "toasts").
 */
typealias AdditionalInformation = ToastResponse
