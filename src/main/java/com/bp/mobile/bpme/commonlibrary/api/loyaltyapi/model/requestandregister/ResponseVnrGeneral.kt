/*
 * Models the "vnrcip" and "vnrcr" card-number responses as a sealed hierarchy. Each variant reads
 * the "cn" element into its own field and exposes it through cardNumber, so callers can handle
 * either variant alike. Each field is an empty string when "cn" is absent.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

sealed class ResponseVnrGeneral : BaseResponse() {
    @Root(name = "vnrcip", strict = false)
    data class ResponseVnrcip (
        @field:Element(name = "cn", required = false) @param:Element(name = "cn", required = false) val cardNumberCip: String = ""
    ) : ResponseVnrGeneral() {
        override val cardNumber: String
            get() = cardNumberCip
    }

    @Root(name = "vnrcr", strict = false)
    data class ResponseVnrcr (
        @field:Element(name = "cn", required = false) @param:Element(name = "cn", required = false) val cardNumberIdp: String = ""
    ) : ResponseVnrGeneral() {
        override val cardNumber: String
            get() = cardNumberIdp
    }

    abstract val cardNumber: String
}
