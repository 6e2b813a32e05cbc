/*
 * Sign-up and login methods whose value, not the constant name, is sent to Answers.
 */
package com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric

enum class RegistrationMethod(val value: String) {
    LOGIN_BY_SALESFORCE("LoginBySalesforce"),
    REGISTER_SALESFORCE("RegisterSalesforce"),
    REGISTER_PAYDIANT("RegisterPaydiant"),
    REGISTER_PAYPAL("FastRegistrationPayPal")
}
