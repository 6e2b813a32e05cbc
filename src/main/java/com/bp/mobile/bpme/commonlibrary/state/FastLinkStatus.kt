/*
 * States of linking, already linked, and unlinking, with their outcomes.
 */
package com.bp.mobile.bpme.commonlibrary.state

enum class FastLinkStatus {
    FAST_LINK_IN_PROGRESS,
    FAST_LINK_SUCCESS,
    FAST_LINK_ALREADY_LINKED,
    FAST_LINK_ERROR,
    UNLINK_SUCCESS,
    UNLINK_ERROR
}
