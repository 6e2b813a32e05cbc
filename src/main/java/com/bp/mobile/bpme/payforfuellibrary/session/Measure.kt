/*
 * Serializable closed family of measures: Multiplier, Quantity or Unset.
 */
package com.bp.mobile.bpme.payforfuellibrary.session

import java.io.Serializable

sealed class Measure : Serializable
