/*
 * Contract for one screen-view sink, given a context and screen name.
 */
package com.bp.mobile.bpme.commonlibrary.utils.screentracking

import android.content.Context

interface ScreenReporter  {
    fun report(context: Context, screenName: String)
}
