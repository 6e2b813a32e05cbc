package com.bp.mobile.bpme.commonlibrary.utils.state

/**
 * The update-status bus's other name: pay for fuel listens as LD3DS2RxBus to the status the wallet
 * pushes through UpdateStatusHolder.
 */
typealias LD3DS2RxBus = UpdateStatusHolder
