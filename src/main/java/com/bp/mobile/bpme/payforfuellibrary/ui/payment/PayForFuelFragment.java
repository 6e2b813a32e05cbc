/*
 * Payment options screen. It wires PayForFuelScreenPresenter to a FuelPriceSourceImpl, fill-amount
 * storage and the shared schedulers. It also holds back the review-order click until a fresh fuel
 * price has been loaded and stored as the limit.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.view.View;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;

public class PayForFuelFragment extends BasePaymentFragment<PayForFuelScreen> implements PaymentOptionsView {

    private TextView subtextView;

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIdResources.review_order_button) {
            ListenerHelper.updateListener(false);
            // Clears the earlier limit first, so no old value remains while the new price loads.
            presenter.setFuelPrice(null);
            presenter.loadFuelPrice(new AmountCallback() {


                @Override
                public void onAmountChanged(Double amount) {
                    presenter.setFuelPrice(amount);
                    // The base click handling runs only after the price callback fires; the amount
                    // is null when the price could not be loaded.
                    PayForFuelFragment.super.onClick(view);
                }
            });
        } else {
            super.onClick(view);
        }
    }


    @Override
    protected PayForFuelScreen createPresenter() {
        return new PayForFuelScreenPresenter(getActivity(), this, new FuelPriceSourceImpl(getActivity()), new FillAmountStorage(getActivity()), SchedulerProviderImpl.getInstance());
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        subtextView = view.findViewById(ViewIdResources.pay_with_subtext_view);
        // The subtext is shown only when the session has a current account.
        if (SessionManager.getInstance().getUserAccount().getCurrentAccount(getContext()) != null) {
            subtextView.setVisibility(View.VISIBLE);
        }else {
            subtextView.setVisibility(View.GONE);
        }
    }

  }
