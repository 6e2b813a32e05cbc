/*
 * Checks that converting a consent response whose only error is DUPLICATE_VALUE yields one
 * internal consent that counts as successful and keeps the consent id and the error's code.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CIPCreateOrUpdateUserConsentResponseTest {

    @Test
    fun aDuplicateConsentCountsAsCreated() {
        val response = CIPCreateOrUpdateUserConsentResponse(
            "c1", false, listOf(CIPCreateOrUpdateError("DUPLICATE_VALUE", "already there"))
        )

        // single() throws unless the converted list holds exactly one consent.
        val consent = response.convertCreateOrUpdateUserConsentsProviderResponseToInternalClass()
            .createOrUpdateUserConsentsList.single()

        assertTrue(consent.isConsentUpdateOrCreateSuccessful)
        assertEquals("c1", consent.consentId)
        assertEquals("DUPLICATE_VALUE", consent.errorStatusCode)
    }
}
