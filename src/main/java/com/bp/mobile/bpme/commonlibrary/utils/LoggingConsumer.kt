package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import io.reactivex.functions.Consumer

/**
 * A consumer that logs each value (an error with its stack trace) under the given tag; subclasses
 * add their handling after calling super.
 */
open class LoggingConsumer<T>(private val tag: String) : Consumer<T> {
    override fun accept(value: T) {
        if (value is Throwable) Logger.error(tag, "error", value) else Logger.debug(tag, value.toString())
    }
}
