package com.bp.mobile.bpme.commonlibrary.core.model

/**
 * A receipt's Offer entry as ReceiptMapper makes it: an entry per source item; the mapper carries
 * none of the item's values over.
 */
/** An offer applied on a transaction receipt (ReceiptMapper makes one per entry of the response). */
class Offer
