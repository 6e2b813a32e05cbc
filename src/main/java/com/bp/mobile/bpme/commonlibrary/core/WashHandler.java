package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

/**
 * Wash entry point. getLabel and open/close need a Context, while getIconRes does not.
 */
public interface WashHandler {

    int getIconRes();

    String getLabel(Context context);

    void open(Context context);

    void close(Context context);

    void clearUserData(Context context);

    int getLoyaltyImageRes();

    void startEnrollment(Context context);

    void openAddCard(androidx.fragment.app.FragmentActivity activity);

    String getTitle(Context context);
}
