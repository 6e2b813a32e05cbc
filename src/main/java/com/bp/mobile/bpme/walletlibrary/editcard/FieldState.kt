/*
 * Edit states of a form field. EditCardPresenter2 treats only FIELD_CHANGED as a pending change.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

enum class FieldState {
    FIELD_INVALID,
    FIELD_CHANGED,
    FIELD_NOT_CHANGED,
    FIELD_CAN_BE_IGNORED
}
