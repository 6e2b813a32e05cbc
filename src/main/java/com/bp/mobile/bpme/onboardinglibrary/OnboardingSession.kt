package com.bp.mobile.bpme.onboardinglibrary

/**
 * The user's verified phone number while onboarding runs ("" when none).
 */
class OnboardingSession private constructor() {

    private var value: String = ""

    fun getValue(): String = value

    fun setValue(value: String?) {
        this.value = value ?: ""
    }

    companion object {
        private val instance = OnboardingSession()

        @JvmStatic
        fun getInstance(): OnboardingSession = instance
    }
}
