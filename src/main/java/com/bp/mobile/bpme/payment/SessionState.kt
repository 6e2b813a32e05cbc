/*
 * A session is open, closed, or failed.
 */
package com.bp.mobile.bpme.payment

enum class SessionState {
    OPEN,
    CLOSED,
    FAILED
}
