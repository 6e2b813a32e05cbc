/*
 * Carries key-value account entries; if no network type is given, it defaults to
 * PAY_PAL_NETWORK_TYPE's value.
 */
package com.bp.mobile.bpme.payment

class PaymentAccountsRequest (var account: MutableList<KeyValue?>, val networkType : String? = CardNetworkType.PAY_PAL_NETWORK_TYPE.value)
