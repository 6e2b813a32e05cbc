/*
 * Reports screen views, sign-ups and logins to Crashlytics Answers, then hands a summary to
 * Logger. Callers pick enum constants, and only their value strings reach Answers as event
 * attributes. The companion holds no state: every call fetches the Answers singleton, builds one
 * event and logs it.
 */
package com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.LoginEvent
import com.crashlytics.android.answers.SignUpEvent

class FabricAnalytics {

    companion object {

        fun logContentView(contentName: ContentName, contentType: ContentType, contentID: ContentId) {
            val answers = Answers.getInstance()

            // Name, type and id come from three separate enums, so any combination is accepted;
            // nothing ties SCR_1 to a particular screen name.
            answers.logContentView(
                    ContentViewEvent()
                            .putContentName(contentName.value)
                            .putContentType(contentType.value)
                            .putContentId(contentID.value)
            )

            Logger.formatMessage(
                    FabricAnalytics::class.java.name,
                    "Fabric logContentView -> Content Name: ${contentName.value} | Content Type: ${contentType.value} | Content ID: ${contentID.value}"
            )
        }

        /**
         * JvmStatic lets Java call FabricAnalytics.logSignUp directly; logContentView and logLogin
         * lack it and are reached from Java through Companion.
         */
        @JvmStatic
        fun logSignUp(event: RegistrationMethod, success: Boolean) {
            val answers = Answers.getInstance()

            answers.logSignUp(SignUpEvent()
                    .putMethod(event.value)
                    .putSuccess(success))

            // The message shows the constant name, not its value: REGISTER_PAYPAL rather than
            // FastRegistrationPayPal.
            Logger.info(LOG_TAG, "$event triggered with $success")
        }

        fun logLogin(event: RegistrationMethod, success: Boolean) {
            val answers = Answers.getInstance()

            answers.logLogin(LoginEvent()
                    .putMethod(event.value)
                    .putSuccess(success))

            Logger.info(LOG_TAG_LOGIN, "$event triggered with $success")
        }

        private val LOG_TAG = "fabric_signUp_event"
        private val LOG_TAG_LOGIN = "fabric_login_event"
    }

    /**
     * value is the readable label sent as the content name attribute.
     */
    enum class ContentName(val value: String) {
        LAUNCH_SCREEN("Launch Screen"),
        REGISTER("Register"),
        LOGIN("Login"),
        CHECK_EMAIL("Check Email"),
        DASHBOARD("Dashboard"),
        REGISTRATION_INCOMPLETE("Registration Incomplete")
    }

    enum class ContentType(val value: String) {
        SCREEN_VIEW("SCREEN_VIEW"),
        USER_ACTION("USER_ACTION")
    }

    enum class ContentId(val value: String) {
        SCR_1("SCR_1"),
        SCR_2("SCR_2"),
        SCR_3("SCR_3"),
        SCR_4("SCR_4"),
        SCR_5("SCR_5"),
        BUTTON_1("BUTTON_1"),
        BUTTON_2("BUTTON_2"),
        ERR_1("ERR_1")
    }
}
