/*
 * Holds customer details for a prefilled card application; the first three fields default to fixed
 * values, so callers usually set only the nullable personal and address fields.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.fnbo

data class FNBOPrefilledApplicationRequest(
    val subAgent: String = "000",
    val shortCode: String = "7QSHQR9PYMS19",
    val returnRelativePath: String = "TiEc/FNBOCardApplicationComplete",
    val firstName: String?,
    val lastName: String?,
    val streetName: String?,
    val city: String?,
    val zipCode: String?,
    val emailAddress: String?,
    val primaryPhoneNumber: String?,
    val thirdPartyCustomerId: String?,
    val unit: String?,
)
