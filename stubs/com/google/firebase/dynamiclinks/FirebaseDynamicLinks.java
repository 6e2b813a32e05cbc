// Stand-in for Firebase Dynamic Links: no link service; an intent's link is its data when it has
// one, and nothing otherwise.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) return new Task<>(null, null);
        return new Task<>(new PendingDynamicLinkData(intent.getData()), null);
    }
}
