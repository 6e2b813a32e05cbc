// Stand-in for the IBM Mobile Customer Engagement SDK's notification preferences (not served):
// there are no SDK notifications to decorate.
package com.ibm.mce.sdk.notification;

import android.content.Context;

import com.ibm.mce.sdk.api.notification.NotificationsPreference;

public class NotificationsPreferenceImpl implements NotificationsPreference {
    @Override
    public void setIcon(Context context, Integer iconId) {
    }
}
