/*
 * Registers this device with the Neolane SDK and reports received messages back to it.
 * registerWithAdobe gets the user's subject ID from the stored ID token through getSubjectId. If
 * there is one, it registers that ID together with the stored Firebase refresh token. Both calls
 * run asynchronously through NeolaneAsyncRunner, and their listeners only log the outcome, so
 * nothing is returned or retried.
 */
package com.bp.mobile.bpme.commonlibrary.utils.neolane

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.JwtToken
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.neolane.android.v1.Neolane
import com.neolane.android.v1.NeolaneAsyncRunner
import com.neolane.android.v1.NeolaneException
import java.io.IOException

object NeolaneRegistrar {
    private val tag = NeolaneRegistrar::class.java.simpleName

    @JvmStatic
    fun registerWithAdobe(context: Context) {
        val siebelId = getSubjectId(context)

        // Without a stored ID token the ID is empty and no registration is attempted.
        if (siebelId.isNotEmpty()) {
            val adobeService = NeolaneAsyncRunner(Neolane.getInstance())
            adobeService.registerDevice(
                PreferenceHelper.getString(context, "firebase_refresh_token"),
                siebelId,
                null,
                context,
                object : NeolaneAsyncRunner.RequestListener {
                    // Results arrive on this listener after the call has returned; success and
                    // both failure kinds are only logged.
                    override fun onComplete(result: String?, extra: Any?) {
                        Logger.formatMessage(
                            tag,
                            "Registered on Adobe successfully"
                        )
                    }

                    override fun onIOException(e: IOException?, extra: Any?) {
                        Logger.debug(tag, "Registered on Adobe failed: ${e?.message}")
                    }

                    override fun onNeolaneException(e: NeolaneException?, extra: Any?) {
                        Logger.debug(tag, "Registered on Adobe failed: ${e?.message}")
                    }

                })
        }
    }

    // Last non-empty "/"-separated segment of the ID token subject, or "" without a token
    fun getSubjectId(context: Context): String {
        // When JwtToken.from yields null, the method falls through and returns an empty string.
        val jwtToken = JwtToken.from(
            PreferenceHelper.getString(
                context,
                "id_token"
            )
        )

        jwtToken?.run {
            // For example, a subject of "prefix/users/42/" splits to [prefix, users, 42, ""]; the
            // trailing empty part is dropped and "42" is returned.
            return payload.sub.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().run { get(size - 1) }
        }

        return ""
    }

    @JvmStatic
    fun notifyMessageReceived(messageId: String, deliveryId: String) {
        val adobeService = NeolaneAsyncRunner(Neolane.getInstance())
        // messageId must be a decimal integer string, because otherwise toInt throws before any
        // request is made.
        adobeService.notifyReceive(messageId.toInt(), deliveryId, object : NeolaneAsyncRunner.RequestListener {
            override fun onComplete(result: String?, extra: Any?) {
                Logger.formatMessage(
                    tag,
                    "Notify Adobe of notification received was successfull"
                )
            }

            override fun onNeolaneException(e: NeolaneException?, extra: Any?) {
                Logger.debug(
                    tag,
                    "Notify Adobe of notification received has failed: ${e?.message}"
                )
            }

            override fun onIOException(e: IOException?, extra: Any?) {
                Logger.debug(
                    tag,
                    "Notify Adobe of notification received has failed: ${e?.message}"
                )
            }
        })
    }
}
