/*
 * Exposes one shared CardinalServiceImpl, created on first access under lazy's default
 * synchronized mode.
 */
package com.bp.mobile.bpme.mbasslibrary.cardinal

object CardinalServiceGenerator{
    val cardinalService : CardinalService by lazy {
        CardinalServiceImpl()
    }
}
