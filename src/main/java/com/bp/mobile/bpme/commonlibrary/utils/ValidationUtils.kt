package com.bp.mobile.bpme.commonlibrary.utils

/**
 * Checks of the user's form fields.
 */
object ValidationUtils {

    private val NAME = Regex("^[\\p{L} '\\-/.]+$")
    private val US_PHONE = Regex("^(\\+?1[ .-]?)?\\(?\\d{3}\\)?[ .-]?\\d{3}[ .-]?\\d{4}$")
    private val US_ZIP = Regex("^\\d{5}(-\\d{4})?$")

    /** Letters, spaces and the separators ' - / . only. */
    @JvmStatic
    fun isValidName(name: String?): Boolean = name != null && NAME.matches(name)

    /** A US number: ten digits, optionally +1 first, spaces, dots, dashes or (area code). */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && US_PHONE.matches(phone.trim())

    /** A US ZIP code: 5 digits or ZIP+4. */
    @JvmStatic
    fun isValidPostcode(postcode: String?): Boolean = postcode != null && US_ZIP.matches(postcode.trim())
}
