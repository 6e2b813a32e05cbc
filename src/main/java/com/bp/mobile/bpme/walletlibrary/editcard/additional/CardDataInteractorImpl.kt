/*
 * Joins the default card data behaviour to the EditCardInteractor type the presenter requires.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.additional

import android.content.Context

class CardDataInteractorImpl(context: Context) : DefaultCardDataInteractor(context), EditCardInteractor
