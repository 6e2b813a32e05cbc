package com.bp.mobile.bpme.commonlibrary.utils

/**
 * A LoggingConsumer under the tag of the class that subscribes.
 */
open class TaggedConsumer<T>(tag: String) : LoggingConsumer<T>(tag)
