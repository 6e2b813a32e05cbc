package com.bp.mobile.bpme.commonlibrary.utils

/**
 * Checks of the user's form fields.
 */
object ValidationUtils {

    private val NAME = Regex("^[\\p{L} '\\-/.]+$")

    /** Letters, spaces and the separators ' - / . only. */
    @JvmStatic
    fun isValidName(name: String?): Boolean = name != null && NAME.matches(name)
}
