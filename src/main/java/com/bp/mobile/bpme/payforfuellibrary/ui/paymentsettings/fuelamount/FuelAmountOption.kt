/*
 * Sealed, Serializable base for amount options that holds label and subtitle string resources.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount

import androidx.annotation.StringRes
import java.io.Serializable

sealed class FuelAmountOption(@StringRes val labelRes: Int, @StringRes val subtitleRes: Int) : Serializable
