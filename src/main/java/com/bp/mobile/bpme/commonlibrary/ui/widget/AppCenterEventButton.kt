/*
 * A button that can carry a buttonName read from XML and passes every click listener through
 * ConditionalTest. clickWithTracking hands a non-null buttonName and the button's context to
 * Field$Type.write, then invokes the listener.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import o.`AppReleaseSdkRequestData$Companion`
import o.ConditionalTest
import o.`Field$Type`

open class AppCenterEventButton : AppCompatButton {

    var buttonName: String? = null

    constructor(context: Context) : super(context)

    /**
     * Only this constructor reads buttonName, so the other constructors leave it null unless it is
     * set later.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attributeArray = context.obtainStyledAttributes(
            attrs,
            `AppReleaseSdkRequestData$Companion`.CustomActionResultReceiver.write,
            0,
            0
        )

        buttonName = attributeArray.getString(`AppReleaseSdkRequestData$Companion`.CustomActionResultReceiver.IconCompatParcelizer)

        attributeArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        @JvmStatic
        fun clickWithTracking(button: AppCenterEventButton, listener: View.OnClickListener?) {
            button.buttonName?.let { `Field$Type`.write(it, button.context) }
            listener?.onClick(button)
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Even a null listener is wrapped, and a non-null listener passed to
        // View.setOnClickListener makes the button clickable.
        super.setOnClickListener(ConditionalTest(this, listener))
    }
}
