/*
 * Holds a failed profile update's message, error code and a field list that defaults to empty.
 */
package com.bp.mobile.bpme.commonlibrary.model

import java.util.ArrayList

data class UpdateProfileErrorResponse(val message: String, val errorCode: String, val fields: ArrayList<Any> = arrayListOf())
