/*
 * Wraps one required TenderTypeRTMD, which PaymentResultRTMD holds as its payment instrument.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PaymentInstrumentRTMD(val tenderType: TenderTypeRTMD)
