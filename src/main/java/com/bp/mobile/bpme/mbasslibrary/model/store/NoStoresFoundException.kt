package com.bp.mobile.bpme.mbasslibrary.model.store

/**
 * Thrown by the store look-ups when the locator returns no store near the user; callers check for
 * it to show the "no stations" state.
 */
class NoStoresFoundException : Exception()
