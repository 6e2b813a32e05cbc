/*
 * Declares one callback that delivers a string message.
 */
package com.bp.mobile.bpme.commonlibrary.ui.javascript

interface JavascriptInterface
{
    fun postMessage(data: String)
}
