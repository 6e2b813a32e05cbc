/*
 * Lists the three outcomes an action can end with: success, no action, or cancel.
 */
package com.bp.mobile.bpme.payment

enum class ActionResult {
    SUCCESS,
    NOACTION,
    CANCEL,
}
