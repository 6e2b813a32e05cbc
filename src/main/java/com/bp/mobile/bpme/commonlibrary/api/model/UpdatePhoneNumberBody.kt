/*
 * Request body that nests the phone update details under reqData.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class UpdatePhoneNumberBody(
    val reqData: UpdatePhoneNumberBodyDetails
)
