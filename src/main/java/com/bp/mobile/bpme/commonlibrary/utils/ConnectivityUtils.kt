/*
 * Every method answers from the one check in isConnected; the others are aliases, so changing
 * isConnected changes them all.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network; callers ask under several names.
 */
object ConnectivityUtils {

    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        // A null context gives a null manager, and a null manager or no active network gives false
        // rather than an exception.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun isConnectionAvailable(context: Context?): Boolean = isConnected(context)
}
