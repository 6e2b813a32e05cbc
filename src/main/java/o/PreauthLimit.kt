package o

import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState

/** The amount a full tank is preauthorised for: the limit held in the pay-for-fuel state. */
object PreauthLimit {
    fun amount(): String = PayForFuelState.getInstance().limit?.let { String.format("%.2f", it) } ?: ""
}
