/*
 * Completion-screen interactor type, adding nothing to TransactionCompleteData.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2

interface TransactionCompleteInteractor : TransactionCompleteData
