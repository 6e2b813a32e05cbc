package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

/**
 * Wash entry point. getLabel and open/close need a Context, while getLimit does not.
 */
public interface WashHandler {

    int getLimit();

    String getLabel(Context context);

    void open(Context context);

    void close(Context context);

    void clearUserData(Context context);

    // Called by the wallet's account screens
    int getIconRes();

    int getLoyaltyImageRes();

    void startEnrollment(Context context);

    void openAddCard(androidx.fragment.app.FragmentActivity activity);
}
