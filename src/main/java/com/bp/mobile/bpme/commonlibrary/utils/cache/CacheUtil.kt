package com.bp.mobile.bpme.commonlibrary.utils.cache

import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession

/**
 * The session cache's other name: callers reach AppSession (status code, details) as CacheUtil.
 */
typealias CacheUtil = AppSession
