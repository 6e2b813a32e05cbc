/*
 * Shows the fuel payment summary: the selected car wash, active rewards, the payment account and
 * an optional print-receipt switch. createPresenter builds a FuelSummaryPresenterImpl around a
 * FuelPaymentModelImpl. bindViews finds each group of views before asking the presenter to fill
 * it, because the presenter answers right away through the show and hide methods here. The receipt
 * controller is created in onViewCreated ahead of the parent's handling and refreshed at the end
 * of bindViews, and toggling the switch writes the choice back through it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.custom.CustomRowItem;
import com.bp.mobile.bpme.commonlibrary.ui.widget.DetailsRawWithSwitch;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.commonlibrary.utils.receipt.PrintReceiptController;
import com.bp.mobile.bpme.commonlibrary.utils.receipt.PrintReceiptPresenter;
import com.bp.mobile.bpme.commonlibrary.utils.receipt.PrintReceiptView;
import com.bp.mobile.bpme.commonlibrary.utils.receipt.SharedPrefsPrintReceipt;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;

import java.math.RoundingMode;

public class FuelSummaryFragment extends ReviewOrderFragment<FuelSummaryPresenter>
        implements FuelSummaryView, PrintReceiptView {
    private ImageView carWashImage;
    private TextView carWashName;
    private TextView carWashPrice;
    private View separator;
    private TextView carWashTitle;
    private CustomRowItem discountRow;
    private TextView rewardsTitle;
    private DetailsRawWithSwitch printReceiptSwitch;
    private TextView fuelAmountTitle;
    private CustomRowItem fuelAmountRow2;
    private TextView paySubtext;
    private View receiptContainer;
    /**
     * Built in onViewCreated with SharedPrefsPrintReceipt storage and this fragment as its view;
     * holds the print-receipt choice.
     */
    private PrintReceiptController receiptController;
    private TextView emailValue;

    private void hideFuelAmount() {
        fuelAmountTitle.setVisibility(View.GONE);
        fuelAmountRow2.setVisibility(View.GONE);
    }

    @Override
    public void hideCarWash() {
        carWashTitle.setVisibility(View.GONE);
        carWashName.setVisibility(View.GONE);
        carWashPrice.setVisibility(View.GONE);
        // The separator becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        separator.setVisibility(View.INVISIBLE);
        carWashImage.setVisibility(View.GONE);
    }

    @Override
    public void hideRewards() {
        rewardsTitle.setVisibility(View.GONE);
        discountRow.setVisibility(View.GONE);
    }

    @Override
    public void showPrintReceipt(boolean isChecked) {
        receiptContainer.setVisibility(View.VISIBLE);
        printReceiptSwitch.setChecked(isChecked);
        // The checked state is set before this listener is attached, so the initial value is not
        // sent through it; each call replaces the previous listener.
        printReceiptSwitch.getSwitchButton().setOnCheckedChangeListener((buttonView, isChecked1)
            -> receiptController.setPrintReceipt(isChecked1));

        emailValue.setText(SessionManager.getInstance().getCarWashFeature()
            .getDisplayName(getContext()));
    }

    @Override
    public void showCarWash() {
        carWashTitle.setVisibility(View.VISIBLE);
        carWashName.setVisibility(View.VISIBLE);
        carWashPrice.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
        carWashImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRewards(String rewardsText, boolean isCents) {
        rewardsTitle.setVisibility(View.VISIBLE);
        discountRow.setVisibility(View.VISIBLE);
        // isCents picks the cents or the dollars template; rewardsText fills the format argument
        // in either case.
        if (isCents) {
            discountRow.setSubTitle(getString(PayForFuelStringIds.pff_active_rewards_cents_sum, rewardsText));
        } else {
            discountRow.setSubTitle(getString(PayForFuelStringIds.pff_active_rewards_dollars_sum, rewardsText));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ListenerHelper.updateListener(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // bindViews and the switch listener both use this controller, so it is assigned first,
        // ahead of the parent's onViewCreated.
        receiptController = new PrintReceiptPresenter(new SharedPrefsPrintReceipt(getContext()),
                this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected FuelSummaryPresenter createPresenter() {
        // Each presenter gets its own FuelPaymentModelImpl, and the shared scheduler singleton
        // supplies the io and main threads.
        return new FuelSummaryPresenterImpl(getContext(), this, new FuelPaymentModelImpl(getContext()),
                SchedulerProviderImpl.getInstance());
    }

    @Override
    void bindViews(View view) {
        carWashTitle = view.findViewById(ViewIdResources.car_wash_title);
        carWashName = view.findViewById(ViewIdResources.selected_car_wash_name);
        carWashPrice = view.findViewById(ViewIdResources.selected_car_wash_price);
        separator = view.findViewById(ViewIdResources.separator5);
        carWashImage = view.findViewById(ViewIdResources.selected_car_wash_image);
        // The car-wash views are bound just above because this call immediately shows or hides
        // them and may fill the name, image and price.
        presenter.refreshPaymentSummary();

        fuelAmountRow2 = view.findViewById(ViewIdResources.fuel_amount_row);
        // The message is cleared, and the whole fuel amount section is hidden a few steps below.
        fuelAmountRow2.setMessage("");
        fuelAmountTitle = view.findViewById(ViewIdResources.fuel_amount_text_title);

        printReceiptSwitch = view.findViewById(ViewIdResources.print_receipt);
        receiptContainer = view.findViewById(ViewIdResources.receipt_container);
        emailValue = view.findViewById(ViewIdResources.email_text_value);

        rewardsTitle = view.findViewById(ViewIdResources.active_reward_text_title);
        discountRow = view.findViewById(ViewIdResources.discount_per_gallon_row);
        // The rewards views are bound first for the same reason: this call shows or hides them
        // right away.
        presenter.refreshRewards();

        paySubtext = view.findViewById(ViewIdResources.pay_with_subtext_view);
        paySubtext.setVisibility(View.VISIBLE);
        hideFuelAmount();

        // Runs after the presenter refreshes, so those calls happen before the parent binds its
        // own views.
        super.bindViews(view);

        // Runs last, after the receipt container, switch and email views that showPrintReceipt
        // uses have been bound.
        receiptController.refresh();
    }

    @Override
    public void showSelectedCarWash(SelectableVehicleEntry entry) {
        // The entry's fields are used as stored: code is the title-cased name, quantity is the
        // drawable resource id, and name is the price, formatted to two decimals with HALF_UP
        // rounding inside the amount label.
        carWashName.setText(StringUtils.toTitleCase(entry.getCode()));
        carWashImage.setImageDrawable(getResources().getDrawable(entry.getQuantity()));
        carWashPrice.setText(String.format(getContext().getString(PayForFuelStringIds.amount_label),
                MoneyFormatter.format(String.valueOf(entry.getName()),
                        2, RoundingMode.HALF_UP)));
    }
}
