package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Model in which a receipt's acceptance partner is loaded.
 */
class ReceiptAcceptancePartner (
    var acceptanceLocation: ReceiptAcceptanceLocation? = null
)
