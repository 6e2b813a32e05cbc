/*
 * Lists the three action outcomes a 3DS step can carry.
 */
package com.bp.mobile.bpme.mbasslibrary.model

enum class ActionCode3DS {
    SUCCESS, NOACTION, CANCEL
}
