package com.bp.mobile.bpme.commonlibrary.mainview;

import android.content.Intent;

/**
 * Interface to allow delegates to respond to an activity result callback
 */
public interface ActivityResultListener {
    /**
     * Mirrors the Activity callback signature, where data may be null.
     */
    void onActivityResult(final int requestCode, final int resultCode, final Intent data);
}
