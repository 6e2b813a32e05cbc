package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store: one shared-preferences file; strings and flags, objects as Gson JSON.
 * A missing string reads as "", a missing flag as false.
 */
object PreferenceHelper {

    private const val FILE = "bpme_preferences"

    /** "true" while a user is signed in. */
    const val LOGIN_STATE_KEY = "login_state"
    const val LOGIN_DATA_KEY = "login_data"
    const val LOGIN_EXTRA_KEY = "login_extra"
    const val ACCOUNT_DATA_KEY = "account_data"
    const val ACCOUNT_EXTRA_KEY = "account_extra"
    const val LOYALTY_CARD_NUMBER = "loyalty_card_number"
    const val LOYALTY_ACCOUNT_URI = "loyalty_account_uri"
    const val CACHED_LOYALTY_DETAILS = "cached_loyalty_details"
    const val CACHED_WALLET_DETAILS = "cached_wallet_details"
    const val SELECTED_CARD = "selected_card"

    private fun prefs(context: Context?): SharedPreferences =
        context!!.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context?, key: String): String = prefs(context).getString(key, null) ?: ""

    @JvmStatic
    fun get(context: Context?, key: String): String = getString(context, key)

    @JvmStatic
    fun saveString(context: Context?, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun save(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun put(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun setString(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun getBoolean(context: Context?, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun put(context: Context?, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) = put(context, key, value)

    @JvmStatic
    fun saveBoolean(context: Context?, key: String, value: Boolean) = put(context, key, value)

    @JvmStatic
    fun put(context: Context?, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun readLong(context: Context?, key: String, defaultValue: Long): Long = prefs(context).getLong(key, defaultValue)

    @JvmStatic
    fun saveTokenResponse(context: Context?, key: String, response: Any?) {
        saveString(context, key, Gson().toJson(response))
    }

    @JvmStatic
    fun remove(context: Context?, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    /** Whether the store is encrypted; this one is a plain preferences file. */
    @JvmStatic
    fun checkEncryption(context: Context?): Boolean = false
}
