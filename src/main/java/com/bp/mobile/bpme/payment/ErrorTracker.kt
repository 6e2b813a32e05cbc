package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.api.PaymentServiceGateway
import io.reactivex.functions.Consumer

/**
 *    Publishes whether the latest result was an SSL failure.
 */
internal object ErrorTracker : Consumer<ApiResponse> {

    /**
     * Non-SSL results, successes included, emit false and clear an earlier true.
     */
    override fun accept(result: ApiResponse) {
        PaymentServiceGateway.sessionStateSubject
            .onNext(result is PaymentError.SslException)
    }
}
