/*
 * Supplies callers with the app's version string and an Android Context.
 */
package com.bp.mobile.bpme.commonlibrary.mainview

import android.content.Context

interface AppInfoProvider {
    val appVersion: String

    val context: Context
}
