/*
 * Gathers the registration fields through chained setters that each return the same builder, then
 * copies them into a RegisterRequestData. Fields never set stay null.
 */
package com.bp.mobile.bpme.onboardinglibrary.api.register

import com.bp.mobile.bpme.commonlibrary.model.ConsentRequest

/** Collects the registration fields one by one. */
class RegisterRequestBuilder {
    private var email: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var country: String? = null
    private var language: String? = null
    private var siteId: String? = null
    private var consents: List<ConsentRequest>? = null

    fun withEmail(email: String) = apply { this.email = email }
    fun withFirstName(firstName: String) = apply { this.firstName = firstName }
    fun withLastName(lastName: String) = apply { this.lastName = lastName }
    fun withCountry(country: String) = apply { this.country = country }
    fun withLanguage(language: String) = apply { this.language = language }
    /**
     * Fills siteId, which goes out as the "siteId" field of the request data.
     */
    fun withReturnApp(siteId: String) = apply { this.siteId = siteId }
    fun withConsents(consents: List<ConsentRequest>?) = apply { this.consents = consents }

    /**
     * Each call makes a new data object from the current values, so the builder can be changed and
     * built again.
     */
    fun build() = RegisterRequestData(email, firstName, lastName, country, language, siteId, consents)
}
