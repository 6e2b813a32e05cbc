package com.bp.mobile.bpme

/**
 * The main screen was started without (or with an unknown) FRAGMENT_TO_LOAD.
 */
class IntentRouteException(message: String) : Exception(message)
