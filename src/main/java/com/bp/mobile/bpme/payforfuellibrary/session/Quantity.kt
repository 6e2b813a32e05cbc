/*
 * Final Measure subclass holding one Double value, 1.0 by default.
 */
package com.bp.mobile.bpme.payforfuellibrary.session

class Quantity(val value: Double = 1.toDouble()) : Measure()
