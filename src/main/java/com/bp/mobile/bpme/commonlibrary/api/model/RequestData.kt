package com.bp.mobile.bpme.commonlibrary.api.model

import com.bp.mobile.bpme.commonlibrary.model.ConsentRequest

/** A pending consent request, as ConsentManager's request batch holds them. */
typealias RequestData = ConsentRequest
