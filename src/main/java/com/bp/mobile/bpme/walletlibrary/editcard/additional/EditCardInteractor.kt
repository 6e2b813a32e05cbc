package com.bp.mobile.bpme.walletlibrary.editcard.additional

/**
 * Interface to support the APIs required to perform the edit card operations.
 */
interface EditCardInteractor : CardDataInteractor
