package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * Toast alert information intended to be displayed to the user.
 */
class LDToast {
    /**
     * Carries no ApiField read key, unlike the fields above; starts false.
     */
    @ApiField(read = "message")
    var message: String? = null

    @ApiField(read = "type")
    var type: String? = null

    @ApiField(read = "dismissable")
    var dismissable: Boolean = true

    var dismissed: Boolean = false
}
