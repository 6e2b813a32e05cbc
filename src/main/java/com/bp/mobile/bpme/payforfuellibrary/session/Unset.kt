/*
 * Singleton Measure that holds no value, unlike Multiplier and Quantity.
 */
package com.bp.mobile.bpme.payforfuellibrary.session

object Unset : Measure()
