package com.bp.mobile.bpme.mapping

import io.reactivex.Observable

/**
 * mapList calls mapItem once per element, in list order, inside the block passed to Observable.fromCallable.
 */
abstract class ListMapper<E, T> {
    fun mapList(from: List<E>): Observable<List<T>> {
        return Observable.fromCallable<List<T>> {
            from.map {
                mapItem(it)
            }
        }
    }

    abstract fun mapItem(item: E): T
}
