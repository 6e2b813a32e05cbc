/*
 * Lazily creates one Secure3DService, exposed as threeDSTwoService, on this object's own Retrofit
 * client.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.network.service.Secure3DService

object ThreeDSTwoApi : BaseApiService<Secure3DService>() {

    val threeDSTwoService: Secure3DService by lazy {
        createService(
            Secure3DService::class.java
        )
    }
}
