/*
 * Holds a value that may be null; empty() and of() create it.
 */
package com.bp.mobile.bpme.mapping

class Optional<T> (val value: T? = null) {
    companion object OptionalFactory {
        fun <T> empty() = Optional<T>()

        fun <T> of(value: T) = Optional(value)
    }
}
