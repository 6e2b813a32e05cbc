package com.bp.mobile.bpme.walletlibrary.editcard.additional

/**
 * Interface to support the edit card View layer operations.
 */
interface EditCardFragmentView : EditCardViewContract
