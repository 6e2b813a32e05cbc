/*
 * Loads vouchers from the data source and passes whatever list it returns straight to the view, in
 * one synchronous call on the calling thread, with no filtering or error handling.
 */
package com.bp.mobile.bpme.walletlibrary.carwash;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;

public class CarWashListPresenterImpl extends BasePresenter<CarWashListView> implements CarWashListPresenter {

    private final CarWashDataSource dataSource;
    private final CarWashListView view;

    public CarWashListPresenterImpl(CarWashDataSource dataSource, CarWashListView view) {
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override
    public void loadCarWashes() {
        view.showCarWashes(dataSource.getCarWashes());
    }
}
