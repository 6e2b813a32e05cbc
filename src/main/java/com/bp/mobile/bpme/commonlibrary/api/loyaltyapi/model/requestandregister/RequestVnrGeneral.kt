/*
 * Defines the two request bodies, "vnrcr" and "vnrcip", as open subclasses of a sealed base. Each
 * holds an ID and a token that Simple XML writes as child elements. Factories return them typed as
 * the base.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

sealed class RequestVnrGeneral {
    @Root(name = "vnrcr", strict = false)
    open class Vnrcr(
        @param:Element(name = "idp")
        @field:Element(name = "idp")
        open var customerIdpID: String,
        @param:Element(name = "stk")
        @field:Element(name = "stk")
        open var idpToken: String
    ) : RequestVnrGeneral()

    /**
     * The open properties let RequestWithReferralVnrcip override customerCipID and cipToken while
     * keeping the "enid" and "ctk" elements.
     */
    @Root(name = "vnrcip", strict = false)
    open class Vnrcip(
        @param:Element(name = "enid")
        @field:Element(name = "enid")
        open var customerCipID: String,
        @param:Element(name = "ctk")
        @field:Element(name = "ctk")
        open var cipToken: String
    ) : RequestVnrGeneral()
}
