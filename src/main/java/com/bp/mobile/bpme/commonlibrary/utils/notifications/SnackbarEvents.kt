/*
 * Holds one shared PublishSubject; subscribers only receive events sent after they subscribe.
 */
package com.bp.mobile.bpme.commonlibrary.utils.notifications

import io.reactivex.subjects.PublishSubject

object SnackbarEvents {
    val events: PublishSubject<SnackbarEvent> = PublishSubject.create()
}
