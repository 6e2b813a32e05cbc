/*
 * Holds one read-only value of type T, which may be a nullable type.
 */
package com.bp.mobile.bpme.commonlibrary.utils

class ValueHolder<T> (
    val value: T
)
