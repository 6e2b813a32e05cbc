/*
 * Holds one shared CardinalSdkImpl, created lazily on first access.
 */
package com.bp.mobile.bpme.cardinal

object CardinalServiceHolder {
    val cardinalService: CardinalService by lazy { CardinalSdkImpl() }
}
