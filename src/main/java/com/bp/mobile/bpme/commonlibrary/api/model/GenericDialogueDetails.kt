/*
 * Holds the content and styling of a generic dialogue: image, title, body, hyperlink, button and
 * colours. It is Serializable so the whole object can be passed as one value.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable

/**
 * Only textGravity has a default, "CENTER"; textColor and closeButtonColor are var, so they can be
 * changed after construction.
 */
data class GenericDialogueDetails(val name: String?,
                                   val image: Image?,
                                   val title: String?,
                                   val body: String?,
                                  var textColor: String?,
                                   val textGravity: String? = "CENTER",
                                   val hyperlink: String?,
                                   val button: Button?,
                                  var closeButtonColor : String?) : Serializable {


}
