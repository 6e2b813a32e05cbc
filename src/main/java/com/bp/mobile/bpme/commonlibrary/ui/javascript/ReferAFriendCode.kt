/*
 * Wraps a single text string as an immutable value with data-class equality.
 */
package com.bp.mobile.bpme.commonlibrary.ui.javascript

data class ReferAFriendCode(val text: String)
