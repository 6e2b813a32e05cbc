package com.bp.mobile.bpme.commonlibrary.core.model

/** A loyalty receipt of a transaction receipt (ReceiptMapper makes one per entry of the response). */
class LoyaltyRecipt
