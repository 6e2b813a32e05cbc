package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Supported payment tenders
 * @property tenderType Tender Types object
 */
data class SupportedPaymentTendersRTMD(var tenderType: TenderTypeRTMD)
