package com.bp.mobile.bpme.commonlibrary.core.model

/**
 * A receipt's ExtendedPaymentTenderData entry as ReceiptMapper makes it: an entry per source item; the mapper carries
 * none of the item's values over.
 */
/** An extended tender data entry of a receipt's payment instrument (ReceiptMapper makes one per entry of the response). */
class ExtendedPaymentTenderData
