/*
 * Wash module lifecycle contract with a Context for each step. CarWashFeature extends it and
 * redeclares getFragment with the same signature, so one method serves both.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface WashFeature {

    String getTitle(Context context);

    String getSubtitle(Context context);

    void reset(Context context);

    void close(Context context);

    void refresh(Context context);

    void open(Context context);

    Fragment getFragment();

    void start(Context context);

    void stop(Context context);

    void clear(Context context);
}
