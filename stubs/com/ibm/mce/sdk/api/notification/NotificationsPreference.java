// Stand-in for the IBM Mobile Customer Engagement SDK's notification preferences (not served).
package com.ibm.mce.sdk.api.notification;

import android.content.Context;

public interface NotificationsPreference {
    void setIcon(Context context, Integer iconId);
}
