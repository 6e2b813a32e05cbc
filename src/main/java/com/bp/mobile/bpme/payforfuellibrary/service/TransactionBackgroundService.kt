/*
 * Bound Android service whose poll methods return observables that request a transaction's events
 * over and over until a wanted event or status appears. A client binds, gets the instance through
 * LocalBinder, and calls pollForEvent, pollForEvents or pollForStatus. Each call resets the shared
 * pollAttempts counter and builds a chain over the gateway's getEvent request: repeat after a
 * delay, repeatUntil, takeUntil and then filter. The takeUntil and filter predicates work as a
 * pair, so only the response that ended polling reaches the subscriber. While it is alive, the
 * service is also registered as a connectivity listener.
 */
package com.bp.mobile.bpme.payforfuellibrary.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.FuelEventType
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.bp.mobile.bpme.payment.SessionState
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BooleanSupplier
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class TransactionBackgroundService : Service(), ConnectivityReceiver.ConnectivityListener {

    private var binder = LocalBinder()
    /**
     * Starts true and is cleared only by stopRetrying when the service is destroyed;
     * onConnectivityChanged reads it to decide whether to log.
     */
    private var retryPending = true
    /**
     * One counter is shared by every poll chain this service builds. The repeatUntil suppliers and
     * the HttpError branches of the takeUntil predicates both add to it, and each pollFor call
     * sets it back to 0, which also restarts the count for any poll still running.
     */
    var pollAttempts = 0

    private val disposables = CompositeDisposable()

    companion object {
        private val TAG = TransactionBackgroundService::class.java.name
    }

    /**
     * Returns the service object itself, so a client bound in the same process calls the poll
     * methods on it directly.
     */
    inner class LocalBinder : Binder() {
        fun getService() = this@TransactionBackgroundService
    }

    // Polls faster once the pump has been activated.
    private fun computeDelay(list: List<FuelEventType>): Long {
        // Example: awaiting [FUEL_PUMP_ACTIVATED] gives 2000 ms between requests, and any list
        // without it gives 2500 ms.
        return when (list.contains(FuelEventType.FUEL_PUMP_ACTIVATED)) {
            true -> 2000L
            false -> 2500L
        }
    }

    /**
     * Called from onDestroy: it silences the reconnect log and zeroes the attempt counter.
     */
    private fun stopRetrying() {
        retryPending = false
        resetPollAttempts()
    }

    private fun resetPollAttempts() {
        pollAttempts = 0
    }

    override fun onConnectivityChanged(online: Boolean) {
        // Logs only while retryPending holds and the network comes back; going offline does
        // nothing.
        if (retryPending) {
            if (online) {
                Logger.info(TAG, "Network connection online, retrying previous request")
            }
        }
    }


    override fun onBind(intent: Intent): IBinder {
        Logger.formatMessage(TAG, "SERVICE BOUND")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger.formatMessage(TAG, "SERVICE CREATED")
        // Registered under TAG so that onDestroy can remove this same listener by that key.
        ConnectivityReceiver.ConnectivityNotifier.getInstance().addListener(TAG, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRetrying()
        ConnectivityReceiver.ConnectivityNotifier.getInstance().removeListener(TAG)
        Logger.formatMessage(TAG, "SERVICE STOPPED")
        disposables.dispose()
    }

    fun pollForEvent(paydiantReferenceId: String, externalEventType: FuelEventType): Observable<ApiResponse> {
        // Wraps the single type in a list, so the stop rule is the same as pollForEvents with one
        // awaited event.
        return pollForEvents(paydiantReferenceId, listOf(externalEventType))
    }

    // Repeats the event request until a cancel or one of the awaited events arrives,
    // or until more than three HTTP errors have been seen.
    fun pollForEvents(paydiantReferenceId: String, externalEventsToPoll: List<FuelEventType>): Observable<ApiResponse> {
        // Reset before the chain is built so that attempts from earlier polls don't count toward
        // this poll's limit of three.
        resetPollAttempts()
        return PaymentServiceGateway.MbaasRepository
            .getEvent(paydiantReferenceId)
            .repeatWhen(object : Function<Observable<Any>, ObservableSource<*>> {
                override fun apply(it: Observable<Any>): Observable<Any> {
                    // The delay is worked out from the awaited list each time a repeat is
                    // triggered.
                    return it.delay(computeDelay(externalEventsToPoll), TimeUnit.MILLISECONDS)
                }
            })
            .repeatUntil(object : BooleanSupplier {
                override fun getAsBoolean(): Boolean {
                    // Adds one to the shared counter each time it is asked; once the counter is
                    // above 3, the repeating stops.
                    ++pollAttempts
                    return pollAttempts > 3
                }
            })
            .takeUntil(object : Predicate<ApiResponse> {
                // takeUntil still emits the response that makes this true and then completes; the
                // filter below then lets only that response through.
                override fun test(it: ApiResponse): Boolean {
                    return when (it) {
                        is PaymentResult.GetTransactionEvents -> {
                            val request = it.response.retrieveMobileTransactionMetadataRequest

                            // A response with no metadata, no event list or an empty list gives
                            // false, so polling goes on. Example: awaiting [FUEL_PUMP_ACTIVATED]
                            // and seeing [FUEL_CANCELED] ends it, because a cancel stops the poll
                            // whatever is awaited.
                            request?.externalEvents?.let { externalEvents ->
                                if (externalEvents.isNotEmpty()) {
                                    request.getExternalEventTypes(externalEvents).let { eventsSeen ->
                                        eventsSeen.contains(FuelEventType.FUEL_CANCELED) || externalEventsToPoll.any { eventsSeen.contains(it) }
                                    }
                                } else {
                                    false
                                }
                            } ?: false
                        }
                        is PaymentError.HttpError -> ++pollAttempts > 3
                        else -> false
                    }
                }
            })
            .filter(object : Predicate<ApiResponse> {
                // This must stay identical to the predicate above, except that only the predicate
                // above counts HTTP errors. If they differ otherwise, the two checks
                // disagree on when polling is done.
                override fun test(it: ApiResponse): Boolean {
                    // Reads pollAttempts without adding to it. The HttpError that took the counter
                    // above 3 in takeUntil is passed on, and earlier errors, seen here at 3 or
                    // below, are dropped.
                    return when (it) {
                        is PaymentResult.GetTransactionEvents -> {
                            val request = it.response.retrieveMobileTransactionMetadataRequest

                            request?.externalEvents?.let { externalEvents ->
                                if (externalEvents.isNotEmpty()) {
                                    request.getExternalEventTypes(externalEvents).let { eventsSeen ->
                                        eventsSeen.contains(FuelEventType.FUEL_CANCELED) || externalEventsToPoll.any { eventsSeen.contains(it) }
                                    }
                                } else {
                                    false
                                }
                            } ?: false
                        }
                        is PaymentError.HttpError -> pollAttempts > 3
                        else -> false
                    }
                }
            })
    }

    // Repeats the event request until the transaction reaches the given status with
    // a successful payment, fails, or more than three HTTP errors have been seen.
    fun pollForStatus(paydiantReferenceId: String, transactionStatusType: SessionState): Observable<ApiResponse> {
        // Same counter reset as pollForEvents, but the repeat delay here is the fixed one from
        // Timeout rather than computeDelay.
        resetPollAttempts()
        return PaymentServiceGateway.MbaasRepository
            .getEvent(paydiantReferenceId)
            .repeatWhen(Timeout)
            .repeatUntil(object : BooleanSupplier {
                override fun getAsBoolean(): Boolean {
                    ++pollAttempts
                    return pollAttempts > 3
                }
            })
            .takeUntil(object : Predicate<ApiResponse> {
                override fun test(it: ApiResponse): Boolean {
                    return when (it) {
                        is PaymentResult.GetTransactionEvents -> {
                            val request = it.response.retrieveMobileTransactionMetadataRequest
                            // Null metadata gives a null status, which the when below treats as
                            // keep polling.
                            val transactionState = request?.transactionStatus
                            val paymentStatusCode = request?.transactionDetail?.currentPaymentResult?.paymentStatusCode

                            // Example: when waiting for status S, a response with S and code 402
                            // keeps polling, S with 200 ends it, and FAILED ends it whatever the
                            // code.
                            when (transactionState) {
                                null -> false
                                else -> (transactionState == transactionStatusType && (paymentStatusCode != null && paymentStatusCode == 200)) || transactionState == SessionState.FAILED
                            }
                        }
                        is PaymentError.HttpError -> ++pollAttempts > 3
                        else -> false
                    }
                }
            })
            .filter(object : Predicate<ApiResponse> {
                // This must stay identical to the predicate above, including the 200 check and the
                // FAILED case, except that only the predicate above counts HTTP errors.
                override fun test(it: ApiResponse): Boolean {
                    // Passes down only the response that ended polling, either success or FAILED;
                    // an HttpError gets through only once the counter is already above 3.
                    return when (it) {
                        is PaymentResult.GetTransactionEvents -> {
                            val request = it.response.retrieveMobileTransactionMetadataRequest
                            val transactionState = request?.transactionStatus
                            val paymentStatusCode = request?.transactionDetail?.currentPaymentResult?.paymentStatusCode

                            when (transactionState) {
                                null -> false
                                else -> (transactionState == transactionStatusType && (paymentStatusCode != null && paymentStatusCode == 200)) || transactionState == SessionState.FAILED
                            }
                        }
                        is PaymentError.HttpError -> pollAttempts > 3
                        else -> false
                    }
                }
            })
    }

    fun loadTransaction(paydiantReferenceId: String, checkountToken: String): Single<ApiResponse> {
        // One fetch with no repeat or stop rule, unlike the poll methods; both ids go to the
        // gateway unchanged.
        return PaymentServiceGateway.MbaasRepository.retrieveTransaction(paydiantReferenceId, checkountToken)
    }

    fun attachContext(context: Context) {

    }
}
