/*
 * Screen contract the filter presenter calls to set the toolbar, report applied keys and refresh
 * rows.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites2;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

import java.util.List;

public interface FilterView extends MvpView {
    void showToolbar();
    void onFiltersApplied(List<String> filterKeys);
    void refreshList();
}
