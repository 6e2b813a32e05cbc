/*
 * Card types, each with the integer code that BpCardStateStore compares against the stored value.
 */
package com.bp.mobile.bpme.commonlibrary.utils

enum class BpCardType(val code: Int) {
    BP_VISA(2),
    BP_GASOLINE(1),
    DEFAULT(0)
}
