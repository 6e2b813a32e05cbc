/*
 * Screen contract the favourites presenter drives: showing the toolbar and closing.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface FavouritesScreen extends MvpView {
    void showToolbar();
    void dismiss();
}
