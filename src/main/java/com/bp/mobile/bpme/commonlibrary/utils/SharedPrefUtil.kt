package com.bp.mobile.bpme.commonlibrary.utils

/**
 * The key-value store's other name: callers reach PreferenceHelper as SharedPrefUtil.
 */
typealias SharedPrefUtil = PreferenceHelper
