package com.bp.mobile.bpme.commonlibrary.core.model

/** An offer applied on a transaction receipt (ReceiptMapper makes one per entry of the response). */
class Offer
