/*
 * Keeps all of the app's values in one private shared-preferences file that prefs() opens on every
 * call. Strings, flags, longs and string sets are written with apply(), so a read right after a
 * write already sees the new value while the disk write finishes in the background. Objects are
 * turned into Gson JSON text and stored as strings, then parsed back with a caller-given type.
 * Most public methods are aliases that reach the same few operations, and several key constants
 * share one stored name, so they read and write the same entry.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store: one shared-preferences file; strings and flags, objects as Gson JSON.
 * A missing string reads as "", a missing flag as false.
 */
object PreferenceHelper {

    /**
     * Every read and write looks only in this file, so renaming it leaves all earlier values
     * unreachable.
     */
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
    /** The station finder's favourite station ids (one set under three names). */
    const val FAVOURITES = "favourite_stations"
    /**
     * Same string as FAVOURITES, so a write under any of the three names replaces what the others
     * read.
     */
    const val FAVOURITES_KEY = FAVOURITES
    const val KEY_FAVOURITES = FAVOURITES
    /** The station filters FilterPresenter saves and the station finder reads. */
    const val KEY_FILTERS = "selected_filters"
    /**
     * Same string as KEY_FILTERS, as is LAST_SEARCH below; removing LAST_SEARCH therefore also
     * drops the filters saved under KEY_FILTERS.
     */
    const val KEY_SELECTED_FILTERS = KEY_FILTERS
    /** The station finder clears its filters under this name before searching again. */
    const val LAST_SEARCH = KEY_FILTERS
    const val RECENT_SEARCHES_KEY = "recent_searches"
    const val KEY_FEEDBACK = "feedback"
    const val PREF_KEY_LAST_FILL_AMOUNT = "last_fill_amount"
    const val PREF_KEY_REMEMBER_AMOUNT = "remember_fill_amount"
    const val PREF_KEY_ID_TOKEN = "id_token"

    /**
     * The !! throws NullPointerException for a null context even though every public method
     * accepts one; MODE_PRIVATE keeps the file to this app.
     */
    private fun prefs(context: Context?): SharedPreferences =
        context!!.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * A missing key and a stored empty string both read as ""; a key holding a non-string value
     * makes SharedPreferences throw ClassCastException.
     */
    @JvmStatic
    fun getString(context: Context?, key: String): String = prefs(context).getString(key, null) ?: ""

    @JvmStatic
    fun get(context: Context?, key: String): String = getString(context, key)

    @JvmStatic
    fun saveString(context: Context?, key: String, value: String?) {
        // Passing null removes the key, so a later getString returns "".
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * save, put, setString and putString all end in saveString and behave identically.
     */
    @JvmStatic
    fun save(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun put(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun setString(context: Context?, key: String, value: String?) = saveString(context, key, value)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) = saveString(context, key, value)

    /**
     * Like getString, this throws ClassCastException if the key holds a value of another type.
     */
    @JvmStatic
    fun getBoolean(context: Context?, key: String): Boolean = prefs(context).getBoolean(key, false)

    /**
     * Kotlin picks the put overload by the value's type: Boolean here, Long below, and String? for
     * text.
     */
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

    /**
     * The default is returned only when the key is missing, not when it holds zero.
     */
    @JvmStatic
    fun readLong(context: Context?, key: String, defaultValue: Long): Long = prefs(context).getLong(key, defaultValue)

    @JvmStatic
    fun getLong(context: Context?, key: String, defaultValue: Long): Long = readLong(context, key, defaultValue)

    @JvmStatic
    fun setLong(context: Context?, key: String, value: Long) = put(context, key, value)

    @JvmStatic
    fun setBoolean(context: Context?, key: String, value: Boolean) = put(context, key, value)

    @JvmStatic
    fun getPreference(context: Context?, key: String): String = getString(context, key)

    /** A missing set reads as empty. */
    @JvmStatic
    fun getStringSet(context: Context?, key: String): Set<String> = prefs(context).getStringSet(key, null) ?: emptySet()

    @JvmStatic
    fun putStringSet(context: Context?, key: String, value: Set<String>?) {
        // A null set removes the key, which getStringSet then reads as empty.
        prefs(context).edit().putStringSet(key, value).apply()
    }

    @JvmStatic
    fun saveStringSet(context: Context?, key: String, value: Set<String>?) = putStringSet(context, key, value)

    @JvmStatic
    fun setStringSet(context: Context?, key: String, value: Set<String>?) = putStringSet(context, key, value)

    /**
     * Any object is stored as Gson JSON; a null value is saved as the text "null".
     */
    @JvmStatic
    fun putObject(context: Context?, key: String, value: Any?) = saveTokenResponse(context, key, value)

    /** The object stored as JSON under the key, or null. */
    @JvmStatic
    fun getObject(context: Context?, key: String, type: java.lang.reflect.Type): Any? = Gson().fromJson(getString(context, key), type)

    @JvmStatic
    fun saveTokenResponse(context: Context?, key: String, response: Any?) {
        // For example, a map of "a" to 1 is saved as {"a":1}. getObject must read it back with a
        // matching type; a missing key reads as "", which Gson parses to null.
        saveString(context, key, Gson().toJson(response))
    }

    @JvmStatic
    fun remove(context: Context?, key: String) {
        // Because the aliased key constants share one name, removing one of them removes the entry
        // for all of them.
        prefs(context).edit().remove(key).apply()
    }

    /** Whether the store is encrypted; this one is a plain preferences file. */
    @JvmStatic
    fun checkEncryption(context: Context?): Boolean = false
}
