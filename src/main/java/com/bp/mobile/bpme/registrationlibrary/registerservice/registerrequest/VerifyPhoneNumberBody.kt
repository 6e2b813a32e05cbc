/*
 * Plain-class envelope for reqData, so equality compares references, not contents.
 */
package com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest

class VerifyPhoneNumberBody(val reqData: VerifyPhoneNumberBodyDetails)
