package com.bp.mobile.bpme.commonlibrary.core.model

/** An entry of a receipt's list; the receipt keeps no fields of it. */
class Offer
