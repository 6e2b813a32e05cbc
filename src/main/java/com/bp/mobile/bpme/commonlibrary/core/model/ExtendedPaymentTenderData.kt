package com.bp.mobile.bpme.commonlibrary.core.model

/** An extended tender data entry of a receipt's payment instrument (ReceiptMapper makes one per entry of the response). */
class ExtendedPaymentTenderData
