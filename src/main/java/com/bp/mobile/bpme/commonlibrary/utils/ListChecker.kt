/*
 * Returns true only for a non-null list that has at least one item; the flag argument has no
 * effect on the result.
 */
package com.bp.mobile.bpme.commonlibrary.utils

open class ListChecker {
    open fun isNotEmpty(isListNullExpected: Boolean, list: List<String>?): Boolean {
        return !(list.isNullOrEmpty())
    }
}
