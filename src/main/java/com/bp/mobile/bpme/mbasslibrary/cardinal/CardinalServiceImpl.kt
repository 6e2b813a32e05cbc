/*
 * Adapts the 3DS SDK to CardinalService by wrapping its callback listeners in RxJava Singles of
 * Result. configure passes apiKey, orgUnitId and the activity to
 * `AFe1kSDK$1`.RemoteActionCompatParcelizer and turns the ValidateResponse into a Result through
 * emitValidated. initCardinalSDK first runs a synchronous setup that writes shared static state on
 * rejectedExecution and AFd1tSDK, steps the AFb1uSDK, AFc1vSDK and AFb1tSDK counters, and fills
 * the session object AFd1tSDK.read with native, location and Wi-Fi data. Only after that does it
 * build the Single that calls `AFe1kSDK$1`.IconCompatParcelizer. Exceptions thrown during that
 * setup, outside its two try blocks, leave initCardinalSDK directly rather than through the
 * Single.
 */
package com.bp.mobile.bpme.mbasslibrary.cardinal

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build

import com.bp.mobile.bpme.mbasslibrary.model.ActionCode3DS
import com.bp.mobile.bpme.mbasslibrary.model.CcaContinueResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.bp.mobile.bpme.mbasslibrary.model.Result
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse
import com.cardinalcommerce.shared.models.exceptions.InvalidInputException

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.lang.ref.WeakReference

import kotlin.Pair

import o.`AFa1sSDK$AFa1ySDK`
import o.`AFa1vSDK$1`
import o.AFb1aSDK
import o.`AFb1pSDK$3`
import o.AFb1tSDK
import o.AFb1uSDK
import o.`AFb1uSDK$AFa1vSDK`
import o.`AFb1xSDK$5$1$4`
import o.`AFc1lSDK$3`
import o.AFc1tSDK
import o.AFc1vSDK
import o.AFd1bSDK
import o.AFd1tSDK
import o.`AFd1tSDK$4`
import o.AFd1zSDK
import o.AFe1bSDK
import o.AFe1kSDK
import o.`AFe1kSDK$1`
import o.AFe1lSDK
import o.`AFe1lSDK$4`
import o.`AFe1lSDK$AFa1wSDK`
import o.AFe1mSDK
import o.AFe1nSDK
import o.`AFe1nSDK$4`
import o.AFe1oSDK
import o.`Field$Type`
import o.`Field$device$locale_country_code`
import o.InteractionClauseCriteria
import o.`OaidMsaClient$1`
import o.`Payload$Generate3DSToken`
import o.convertConditionalTests
import o.mark
import o.onInstallReferrerServiceDisconnected
import o.rejectedExecution

import org.json.JSONArray

/**
 * Declares no fields of its own; every piece of state it touches lives in static members of other
 * classes, so all instances act on the same shared state.
 */
class CardinalServiceImpl : CardinalService {

    /**
     * Returns a Single whose lambda starts validation for apiKey and orgUnitId. The listener's
     * onValidated ignores its Context argument and forwards the activity, emitter, response and
     * server JWT to emitValidated, which chooses the Result.
     */
    override fun configure(
        activity: Activity,
        apiKey: String,
        orgUnitId: String
    ): Single<Result> {
        return Single.IconCompatParcelizer<Result> { emitter ->
            `AFe1kSDK$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
            `AFe1kSDK$1`.RemoteActionCompatParcelizer(
                apiKey,
                orgUnitId,
                activity,
                object : `AFe1nSDK$4` {
                    override fun onValidated(
                        context: Context?,
                        validateResponse: ValidateResponse?,
                        serverJwt: String?
                    ) {
                        emitValidated(activity, emitter, validateResponse, serverJwt)
                    }
                }
            )
        }
    }

    /**
     * The setup block below runs on every call, before the returned Single is built. When the
     * state check fails, it only logs error 10101 and still returns the same Single.
     */
    override fun initCardinalSDK(context: Context, apiKey: String): Single<Result> {
        val instance = `AFe1kSDK$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
        // The parameters are set to AFe1nSDK.PRODUCTION, the values 5 and 8000, a true flag, a
        // JSONArray of five AFe1mSDK entries, `AFe1lSDK$4`.BOTH and a fresh `OaidMsaClient$1`.
        val cardinalConfigParameters = `AFe1lSDK$AFa1wSDK`().apply {
            read = AFe1nSDK.PRODUCTION
            MediaDescriptionCompat = 5
            IconCompatParcelizer = 8000
            `MediaBrowserCompat$SearchResultReceiver` = true
            `MediaBrowserCompat$MediaItem$1` = JSONArray().apply {
                put(AFe1mSDK.OTP)
                put(AFe1mSDK.SINGLE_SELECT)
                put(AFe1mSDK.MULTI_SELECT)
                put(AFe1mSDK.OOB)
                put(AFe1mSDK.HTML)
            }
            write = `AFe1lSDK$4`.BOTH
            `MediaBrowserCompat$ItemReceiver` =
                `OaidMsaClient$1`()
        }

        // True only when the runtime class of instance is not exactly `AFe1kSDK$1`, for example a
        // subclass. It is used later when rejectedExecution.RemoteActionCompatParcelizer is set.
        val singleton = instance.javaClass.name != `AFe1kSDK$1`::class.java.name
        val cardinalInstance = `AFe1kSDK$1`.`MediaBrowserCompat$CustomActionResultReceiver`
        // The result comes from the current state held in
        // rejectedExecution.`MediaBrowserCompat$ItemReceiver` together with the target
        // AFb1aSDK.Configured. A false result skips all setup and goes to the else branch.
        val isConfigurable = `AFa1sSDK$AFa1ySDK`.write(
            rejectedExecution.`MediaBrowserCompat$ItemReceiver`,
            AFb1aSDK.Configured
        )
        if (isConfigurable) {
            // A null context records error 10102 through rejectedExecution.MediaDescriptionCompat
            // and then throws InvalidInputException, so no state below is written.
            if (context == null) {
                val error = onInstallReferrerServiceDisconnected(10102)
                rejectedExecution.MediaDescriptionCompat.IconCompatParcelizer(
                    error.IconCompatParcelizer.toString(),
                    error.read,
                    null
                )
                throw InvalidInputException(
                    "InvalidInputException",
                    Throwable("Invalid Input Exception - Application Context")
                )
            }

            AFe1kSDK.read(cardinalConfigParameters.RemoteActionCompatParcelizer)
            rejectedExecution.MediaDescriptionCompat.write(
                "CardinalConfigure",
                "SDKAppID: " + rejectedExecution.`MediaBrowserCompat$CustomActionResultReceiver`(context)
            )
            // The state is switched to Configured before the device data is collected, so a later
            // exception below still leaves it Configured. Keeping the application context in a
            // WeakReference stops the static field from holding it alive.
            rejectedExecution.`MediaBrowserCompat$ItemReceiver` = AFb1aSDK.Configured
            rejectedExecution.write = WeakReference(context.applicationContext)
            rejectedExecution.`MediaBrowserCompat$MediaItem$1` =
                `AFa1vSDK$1`.`MediaBrowserCompat$CustomActionResultReceiver`(cardinalConfigParameters)
            cardinalInstance.`MediaBrowserCompat$SearchResultReceiver` = cardinalConfigParameters
            rejectedExecution.RemoteActionCompatParcelizer =
                singleton || `AFb1xSDK$5$1$4`.IconCompatParcelizer(rejectedExecution::class.java) != `AFe1kSDK$1`::class.java.name
            rejectedExecution.MediaDescriptionCompat.write("CardinalConfigure", "LASSO started")
            // session and session1 come from two separate accessors of AFd1tSDK. Most fields are
            // filled on session1, while session only receives the object built at the end.
            val session = AFd1tSDK.write()
            val locationConsent = rejectedExecution.RemoteActionCompatParcelizer
            val session1 = AFd1tSDK.read
            session1.RemoteActionCompatParcelizer =
                cardinalConfigParameters.`MediaBrowserCompat$CustomActionResultReceiver`
            session1.MediaMetadataCompat = AFd1bSDK()

            // Each deviceData check gates one group of collection: native data, location, the
            // AFe1bSDK object and Wi-Fi details.
            AFc1vSDK(context).let { deviceData ->
                if (deviceData.write()) {
                    // A failure in mark is logged under "NativeData Data" and setup continues.
                    try {
                        session1.`MediaBrowserCompat$MediaItem$1` = mark(context)
                        // Updates the SDK's static check counters
                        val counter = AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver`
                        val mixed = counter xor 0x6f
                        // Because (c and b) or (c xor b) equals c or b, and (-m).inv() equals m-1,
                        // the expression reduces to (counter+0x6f)%128. For example, a counter of
                        // 0 gives 111.
                        AFb1uSDK.read = (((((counter and 0x6f) or mixed) shl 1)) - (-mixed).inv() - 1) % 128
                    } catch (exception: Exception) {
                        session1.IconCompatParcelizer.IconCompatParcelizer(
                            "NativeData Data",
                            exception.message,
                            null
                        )
                    }
                }

                session1.IconCompatParcelizer.RemoteActionCompatParcelizer(
                    "LASSOEvent",
                    "Location Data Consent Given : " + session1.RemoteActionCompatParcelizer,
                    null
                )

                // The same identities reduce the assignment to (counter+0x25)%128. For example, a
                // counter of 100 gives 9.
                if (session1.RemoteActionCompatParcelizer) {
                    val counter = AFb1uSDK.read
                    AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver` =
                        (((((counter xor 0x25) or (counter and 0x25)) shl 1)) -
                            (-((counter and 0x25.inv()) or (counter.inv() and 0x25))).inv() - 1) % 128
                    var collectLocation = true
                    // When IconCompatParcelizer() is false, collection continues only if
                    // RemoteActionCompatParcelizer() allows it. The counter step here is
                    // (counter2+97)%128.
                    if (!deviceData.IconCompatParcelizer()) {
                        val counter2 = AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver`
                        AFb1uSDK.read = ((counter2 and 0x62) + (counter2 or 0x62) - 1) % 128
                        collectLocation = deviceData.RemoteActionCompatParcelizer()
                    }
                    if (collectLocation) {
                        try {
                            // Any exception from `AFb1uSDK$AFa1vSDK` is logged and does not stop
                            // setup. The counter step after it equals (counter3+11)%128.
                            `AFb1uSDK$AFa1vSDK`(session1, context)
                            val counter3 = AFb1uSDK.read
                            AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver` =
                                ((((counter3 or 0xb) shl 1)) -
                                    ((counter3 and 0xb.inv()) or (counter3.inv() and 0xb))) % 128
                        } catch (exception: Exception) {
                            session1.IconCompatParcelizer.IconCompatParcelizer(
                                "NativeData Data",
                                exception.message,
                                null
                            )
                        }
                    }
                }

                val deviceCounter = AFc1vSDK.RemoteActionCompatParcelizer
                val deviceCounter2 = ((deviceCounter xor 0x20) + ((deviceCounter and 0x20) shl 1) - 1) % 128
                AFc1vSDK.IconCompatParcelizer = deviceCounter2
                val masked = deviceCounter2 and 9
                val doubled = ((deviceCounter2 xor 9) or masked) shl 1
                val negated = -((deviceCounter2 or 9) and masked.inv())
                AFc1vSDK.RemoteActionCompatParcelizer = (((doubled or negated) shl 1) - (negated xor doubled)) % 128
                // The counter step here equals (counter+47)%128.
                if (deviceData.`MediaBrowserCompat$CustomActionResultReceiver`) {
                    session1.MediaMetadataCompat.read = AFe1bSDK(context)
                    val counter = AFb1uSDK.read
                    AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver` =
                        ((counter and 0x30) + (counter or 0x30) - 1) % 128
                }

                val deviceCounter3 = AFc1vSDK.IconCompatParcelizer
                val deviceCounter4 = ((deviceCounter3 and 0x59) + (deviceCounter3 or 0x59)) % 128
                AFc1vSDK.RemoteActionCompatParcelizer = deviceCounter4
                val masked2 = deviceCounter4 and 0x61
                AFc1vSDK.IconCompatParcelizer = (masked2 + ((deviceCounter4 xor 0x61) or masked2)) % 128
                // Wi-Fi details are collected only when deviceData.write is true. The first step
                // gives AFb1uSDK.read the value (counter+103)%128.
                if (deviceData.write) {
                    val counter = AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver`
                    val counterMask = counter and 0x67
                    AFb1uSDK.read = (counterMask - ((counter xor 0x67) or counterMask).inv() - 1) % 128
                    val wifiData = session1.MediaMetadataCompat.IconCompatParcelizer
                    val wifiCounter = AFb1tSDK.RemoteActionCompatParcelizer
                    val wifiMask = wifiCounter and 0x61
                    val wifiMixed = (wifiCounter xor 0x61) or wifiMask
                    AFb1tSDK.write = ((wifiMask xor wifiMixed) + ((wifiMixed and wifiMask) shl 1)) % 128
                    if (Build.VERSION.SDK_INT >= 23) {
                        val wifiCounter2 = AFb1tSDK.RemoteActionCompatParcelizer
                        AFb1tSDK.write = ((((wifiCounter2 or 0x72) shl 1)) - (wifiCounter2 xor 0x72) - 1) % 128
                        // The cast is nullable, so a missing service leaves wifiInfo null and the
                        // fields of wifiData untouched.
                        val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
                        var wifiInfo: WifiInfo? = null
                        if (wifiManager != null) {
                            AFb1tSDK.RemoteActionCompatParcelizer = (AFb1tSDK.write + 81 - 1 - 1) % 128
                            wifiInfo = wifiManager.connectionInfo
                            AFb1tSDK.write = (AFb1tSDK.RemoteActionCompatParcelizer + 63) % 128
                        }
                        // Fields are filled only when both the manager and its connection info
                        // exist. BSSID and SSID are passed through AFc1tSDK.write, and the other
                        // fields are copied directly from the capability flags.
                        if (wifiInfo != null && wifiManager != null) {
                            AFb1tSDK.RemoteActionCompatParcelizer = (AFb1tSDK.write + 117) % 128
                            wifiData.MediaDescriptionCompat = AFc1tSDK.write(wifiInfo.bssid)
                            wifiData.`MediaBrowserCompat$SearchResultReceiver` = AFc1tSDK.write(wifiInfo.ssid)
                            wifiData.`MediaBrowserCompat$MediaItem$1` = wifiInfo.networkId
                            wifiData.`MediaBrowserCompat$CustomActionResultReceiver` = wifiManager.is5GHzBandSupported
                            wifiData.`MediaBrowserCompat$ItemReceiver` = wifiManager.isDeviceToApRttSupported
                            wifiData.`MediaBrowserCompat$MediaItem` = wifiManager.isEnhancedPowerReportingSupported
                            wifiData.`MediaDescriptionCompat$1` = wifiManager.isP2pSupported
                            wifiData.IconCompatParcelizer = wifiManager.isPreferredNetworkOffloadSupported
                            wifiData.MediaMetadataCompat = wifiManager.isTdlsSupported
                            wifiData.read = wifiManager.isScanAlwaysAvailable
                            val wifiCounter3 = AFb1tSDK.RemoteActionCompatParcelizer
                            val wifiMask3 = wifiCounter3 and 9
                            AFb1tSDK.write = (wifiMask3 + ((wifiCounter3 xor 9) or wifiMask3)) % 128
                        }
                    }
                    val wifiCounter4 = AFb1tSDK.write
                    val wifiMask4 = wifiCounter4 and 0x57
                    // wifiSum equals wifiCounter4+87 before any modulo. It is even, and so throws
                    // ArithmeticException out of initCardinalSDK, exactly when AFb1tSDK.write is
                    // odd. For example, 1 gives 88, which throws, while 0 gives 87, which passes.
                    val wifiSum = wifiMask4 - ((wifiCounter4 xor 0x57) or wifiMask4).inv() - 1
                    AFb1tSDK.RemoteActionCompatParcelizer = wifiSum % 128
                    if (wifiSum % 2 == 0) {
                        throw ArithmeticException()
                    }
                    // This reduces to AFb1uSDK.read = (counter4+109)%128.
                    val counter4 = AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver`
                    val counterMixed = counter4 xor 0x6d
                    val counterDoubled = (counter4 and 0x6d) shl 1
                    AFb1uSDK.read = ((counterMixed and counterDoubled) + (counterDoubled or counterMixed)) % 128
                }

                // sessionSum reduces to sessionCounter+99. An odd sum throws ArithmeticException,
                // which happens exactly when AFb1uSDK.read is even. For example, 1 gives 100 and
                // passes, while 0 gives 99 and throws.
                val sessionCounter = AFb1uSDK.read
                val sessionDoubled = ((sessionCounter xor 0x63) or (sessionCounter and 0x63)) shl 1
                val sessionNegated = -((sessionCounter and 0x63.inv()) or (sessionCounter.inv() and 0x63))
                val sessionSum = ((sessionDoubled or sessionNegated) shl 1) - (sessionNegated xor sessionDoubled)
                AFb1uSDK.`MediaBrowserCompat$CustomActionResultReceiver` = sessionSum % 128
                if (sessionSum % 2 != 0) {
                    throw ArithmeticException()
                }

                // The remaining session fields are filled from context after every check has
                // passed. rejectedExecution.IconCompatParcelizer() is called before the value for
                // session1.write is read from rejectedExecution.
                session1.MediaDescriptionCompat = AFd1zSDK(context)
                session1.`MediaBrowserCompat$ItemReceiver` = `AFb1pSDK$3`(context)
                rejectedExecution.IconCompatParcelizer()
                session1.write =
                    AFc1tSDK.write(rejectedExecution.`MediaBrowserCompat$CustomActionResultReceiver`(`AFd1tSDK$4`.RemoteActionCompatParcelizer))
                session1.`MediaBrowserCompat$SearchResultReceiver` = cardinalConfigParameters.write()
                session.IconCompatParcelizer = `AFc1lSDK$3`(
                    locationConsent,
                    context
                ).also { AFd1tSDK.read.`MediaBrowserCompat$MediaItem` = it }
            }

        } else {
            // Error 10101 embeds the current state and the Configured target in its message. It is
            // only logged here, and nothing is thrown.
            val error = onInstallReferrerServiceDisconnected(
                10101,
                "Error: Current State, Next state  :${rejectedExecution.`MediaBrowserCompat$ItemReceiver`}, ${AFb1aSDK.Configured}"
            )
            rejectedExecution.MediaDescriptionCompat.IconCompatParcelizer(
                error.IconCompatParcelizer.toString(),
                error.read,
                null
            )
        }

        // The lambda registers an AFe1oSDK listener for apiKey. A successful setup emits
        // CardinalInitialised with the session id in its version field.
        return Single.IconCompatParcelizer<Result> { emitter ->
            `AFe1kSDK$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
            `AFe1kSDK$1`.IconCompatParcelizer(
                apiKey,
                object : AFe1oSDK {
                    override fun onSetupCompleted(sessionId: String) {
                        emitter.write(Payload.CardinalInitialised(version = sessionId))
                    }

                    override fun onValidated(
                        validateResponse: ValidateResponse,
                        serverJwt: String?
                    ) {
                        // Only reports an error when no JWT was returned
                        if (!serverJwt.isNullOrEmpty()) return

                        // The error code and message are copied straight from the
                        // ValidateResponse.
                        emitter.write(
                            ResponseError.CardinalInitialisedError(
                                code = validateResponse.`MediaBrowserCompat$CustomActionResultReceiver`,
                                message = validateResponse.write
                            )
                        )
                    }
                }
            )
        }
    }

    companion object {

        /**
         * Maps one ValidateResponse to exactly one Result. Only SUCCESS carries the server JWT;
         * FAILURE and ERROR also send an analytics event before returning the error.
         */
        private fun emitValidated(
            activity: Activity,
            emitter: SingleEmitter<Result>,
            validateResponse: ValidateResponse?,
            serverJwt: String?
        ) {
            // The !! operator throws NullPointerException when the SDK passes a null response, so
            // in that case nothing is emitted.
            val result: Result = when (validateResponse!!.read) {
                AFe1lSDK.SUCCESS -> Payload.CcaContinue(
                    response = CcaContinueResponse(
                        actionCode = ActionCode3DS.SUCCESS,
                        jwt = serverJwt
                    )
                )
                // NOACTION and CANCEL both drop the server JWT and pass on only their action code.
                AFe1lSDK.NOACTION -> Payload.CcaContinue(
                    response = CcaContinueResponse(
                        actionCode = ActionCode3DS.NOACTION,
                        jwt = null
                    )
                )
                AFe1lSDK.CANCEL -> Payload.CcaContinue(
                    response = CcaContinueResponse(
                        actionCode = ActionCode3DS.CANCEL,
                        jwt = null
                    )
                )
                // The error code and message are captured first, because both the analytics event
                // and the returned error use them.
                AFe1lSDK.FAILURE, AFe1lSDK.ERROR -> {
                    val errorCode = validateResponse.`MediaBrowserCompat$CustomActionResultReceiver`
                    val errorMessage: String = validateResponse.write
                    val timestamp = `Field$device$locale_country_code`.write()
                    val deviceId = `Field$Type`.RemoteActionCompatParcelizer(activity)
                    val salesforceUserId = InteractionClauseCriteria.IconCompatParcelizer(activity)
                    val screenName = `Field$Type`.`MediaBrowserCompat$CustomActionResultReceiver`
                    val buttonName = `Field$Type`.read
                    // The event "3DS2FlowFailed" substitutes "N/A" for any null or empty
                    // identifier. The error code and message are sent as they are.
                    convertConditionalTests.IconCompatParcelizer(
                        "3DS2FlowFailed",
                        `Payload$Generate3DSToken`.`MediaBrowserCompat$CustomActionResultReceiver`(
                            Pair("timestamp", timestamp),
                            Pair("device_id", if (deviceId.isNullOrEmpty()) "N/A" else deviceId),
                            Pair("salesforce_user_id", if (salesforceUserId.isNullOrEmpty()) "N/A" else salesforceUserId),
                            Pair("screen_name", if (screenName.isNullOrEmpty()) "N/A" else screenName),
                            Pair("button_name", if (buttonName.isNullOrEmpty()) "N/A" else buttonName),
                            Pair("error_code", errorCode.toString()),
                            Pair("error_message", errorMessage)
                        )
                    )

                    ResponseError.CCAContinueError(
                        code = validateResponse.`MediaBrowserCompat$CustomActionResultReceiver`,
                        message = validateResponse.write
                    )
                }
                else -> {
                    // Any other action code yields the same CCAContinueError, but without the
                    // analytics event.
                    ResponseError.CCAContinueError(
                        code = validateResponse.`MediaBrowserCompat$CustomActionResultReceiver`,
                        message = validateResponse.write
                    )
                }
            }
            // The result chosen by the when expression is handed to the emitter exactly once.
            emitter.write(result)
        }
    }
}
