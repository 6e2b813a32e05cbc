package com.bp.mobile.bpme.commonlibrary.utils

/**
 * Base sealed class for states
 */
sealed class BaseState
