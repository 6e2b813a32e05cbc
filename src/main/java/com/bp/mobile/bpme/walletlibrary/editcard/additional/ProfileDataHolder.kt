/*
 * A single, process-wide, mutable holder of profile fields that all start empty. The private
 * constructor leaves instance as the only object, and its values are read each time an update
 * request is built.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.additional

class ProfileDataHolder private constructor() {
    var nickName = ""
    var firstName = ""
    var lastName = ""
    var addressLine1 = ""
    var city = ""
    var zipCode = ""
    var country = ""
    var billingPhone = ""
    var billingEmail = ""

    companion object {
        val instance = ProfileDataHolder()
    }
}
