/*
 * Holds one lazily created SiteDetailsService, built on this object's own Retrofit client and
 * cached there.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.network.service.SiteDetailsService

object SiteDetailsApi : BaseApiService<SiteDetailsService>() {

    val siteDetailsService: SiteDetailsService by lazy {
        createService(
            SiteDetailsService::class.java
        )
    }
}
