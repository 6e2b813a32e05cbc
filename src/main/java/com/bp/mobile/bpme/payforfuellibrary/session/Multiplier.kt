/*
 * Open Measure subclass holding one Double value, 1.0 by default.
 */
package com.bp.mobile.bpme.payforfuellibrary.session

open class Multiplier(val value: Double = 1.toDouble()) : Measure()
