package com.bp.mobile.bpme

import android.content.Context
import android.content.Intent
import com.ibm.mce.sdk.api.notification.MceNotificationAction

/**
 * The push action "ImcOpenAppAction": opens the app from its launcher screen.
 */
class OpenAppNotificationAction : MceNotificationAction {

    override fun handleAction(context: Context) {
        context.startActivity(Intent(context, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
