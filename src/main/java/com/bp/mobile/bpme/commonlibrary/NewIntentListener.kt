package com.bp.mobile.bpme.commonlibrary

/**
 * A screen that wants to know when its activity received a new intent carrying information.
 */
interface NewIntentListener {
    fun onNewIntentReceived()
}
