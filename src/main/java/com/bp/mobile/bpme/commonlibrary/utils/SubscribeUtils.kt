/*
 * Wraps RxJava sources so upstream work runs on the io pool and callbacks reach the Android main
 * thread; the overloads cover Observable and Completable.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io scheduler and delivers on the main thread.
 */
object SubscribeUtils {

    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> subscribe(source: Observable<T>): Observable<T> = applySchedulers(source)

    /**
     * Completable repeats the scheduler pair because applySchedulers accepts only Observable.
     */
    @JvmStatic
    fun subscribe(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
