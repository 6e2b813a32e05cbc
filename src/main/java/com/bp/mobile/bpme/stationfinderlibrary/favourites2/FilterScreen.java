/*
 * Presenter contract for the filter screen: apply, reset, per-row updates and resume.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites2;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

interface FilterScreen extends Presenter {
    void applyFilters();
    void onViewResumed();
    void resetFilters();
    void restoreFilter(String key);
}
