// Stand-in for the IBM Mobile Customer Engagement SDK's notification action (not served): no push
// service here, so actions are registered and never triggered by it.
package com.ibm.mce.sdk.api.notification;

import android.content.Context;

public interface MceNotificationAction {
    void handleAction(Context context);
}
