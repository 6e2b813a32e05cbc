// Stand-in for the IBM Mobile Customer Engagement SDK's action registry (not served).
package com.ibm.mce.sdk.api.notification;

import java.util.HashMap;
import java.util.Map;

public class MceNotificationActionRegistry {
    private static final Map<String, MceNotificationAction> ACTIONS = new HashMap<>();

    public static void registerNotificationAction(String type, MceNotificationAction action) {
        ACTIONS.put(type, action);
    }
}
