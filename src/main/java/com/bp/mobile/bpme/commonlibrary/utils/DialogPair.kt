/*
 * A rule pairing an error type whose active presence causes another type's message to be
 * dismissed.
 */
package com.bp.mobile.bpme.commonlibrary.utils

class DialogPair(
    val dialogShown: ErrorType,
    val dialogToDismiss: ErrorType
) : BaseState()
