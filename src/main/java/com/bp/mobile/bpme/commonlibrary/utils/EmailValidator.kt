/*
 * A singleton that matches a string against Android's EMAIL_ADDRESS pattern.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.util.Patterns

/**
 * Checks the form of an email address.
 */
class EmailValidator private constructor() {

    /**
     * Null is refused before matching; the pattern checks only the form, not whether the address
     * exists.
     */
    fun isValid(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    companion object {
        private val instance = EmailValidator()

        @JvmStatic
        fun getInstance(): EmailValidator = instance
    }
}
