package com.bp.mobile.bpme.walletlibrary.addcardadditionalinfo

import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.walletlibrary.model.ContactField

/** What the billing and contact details screen asks of its presenter. */
interface AddCardPresenter {

    fun prefillFields(payload: IdTokenClaims)

    fun formatUkPhone(userDetails: IdTokenClaims)

    fun validateField(value: String, fieldType: ContactField)

    fun validatePhoneAndPostcode(phone: String, postcode: String)

    // The "more details" link: shows the privacy statement
    fun initView()

    fun addCard(card: PaymentCard)
}
