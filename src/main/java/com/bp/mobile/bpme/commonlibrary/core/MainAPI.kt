package com.bp.mobile.bpme.commonlibrary.core

/**
 * MainAPI is the session's other name: the library facade callers reach as MainAPI.getInstance()
 * is SessionManager.
 */
typealias MainAPI = SessionManager
