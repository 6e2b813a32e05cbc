package com.bp.mobile.bpme.walletlibrary.editcard.additional

/**
 * This is the interface specifying the methods for the presenter. 
 */
interface EditCardPresenterSpec : EditCardPresenterContract
