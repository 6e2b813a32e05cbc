package com.bp.mobile.bpme.walletlibrary.model

/** The billing and contact fields of a card's additional details. */
enum class ContactField {
    FIRST_NAME, LAST_NAME, PHONE_NUMBER, EMAIL, ADDRESS, CITY, POSTCODE, COUNTRY
}
