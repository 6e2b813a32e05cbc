package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * A single's observer that logs what arrives under the given tag; subclasses add their handling
 * after calling super.
 */
open class LoggingSingleObserver<T : Any>(private val tag: String) : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(value: T) {
        Logger.debug(tag, value.toString())
    }

    override fun onError(e: Throwable) {
        Logger.error(tag, "error", e)
    }
}
