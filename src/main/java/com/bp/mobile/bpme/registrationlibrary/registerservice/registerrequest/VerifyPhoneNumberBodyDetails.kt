/*
 * Verification payload; @JvmOverloads lets Java callers omit trailing defaulted arguments.
 */
package com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest

import o.writeFileData

data class VerifyPhoneNumberBodyDetails @JvmOverloads constructor(val method: String = writeFileData.SMS.write, val code: String = "")
