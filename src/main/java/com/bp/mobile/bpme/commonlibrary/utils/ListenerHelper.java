/*
 * Sets the screen target callback on the current session activity, depending on whether the user
 * is a guest.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.mainview.MainView;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;

public class ListenerHelper {

    public static void updateListener(Boolean isGuestUser){
        // The activity must implement ScreenView, or this cast throws ClassCastException. A null
        // isGuestUser throws NullPointerException when unboxed.
        MainView screenView = (ScreenView) SessionManager.getInstance().getActivity();

        if (isGuestUser) {
            screenView.setScreenTarget((ActionCallback) null);
        } else {
            screenView.setScreenTarget(new ActionCallback() {
                @Override
                public void run() {
                }
            });
        }
    }
}
