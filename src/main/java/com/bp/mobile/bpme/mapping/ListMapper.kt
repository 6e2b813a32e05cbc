package com.bp.mobile.bpme.mapping

import f.a.k_2

/**
 * mapList calls mapItem once per element, in list order, inside the block passed to k_2.a.
 */
abstract class ListMapper<E, T> {
    fun mapList(from: List<E>): k_2<List<T>> {
        return k_2.a<List<T>> {
            from.map {
                mapItem(it)
            }
        }
    }

    abstract fun mapItem(item: E): T
}
