package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store: one shared-preferences file, values stored as strings, objects as
 * Gson JSON.
 */
object PreferenceHelper {

    private const val FILE = "bpme_preferences"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun saveString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun saveTokenResponse(context: Context, key: String, response: Any?) {
        saveString(context, key, Gson().toJson(response))
    }

    @JvmStatic
    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    /** Whether the store is encrypted; this one is a plain preferences file. */
    @JvmStatic
    fun checkEncryption(context: Context): Boolean = false
}
