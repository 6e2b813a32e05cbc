/*
 * Answers each FuelingInfoProvider query from shared state. Volume and the currency reference come
 * from the PayForFuelState singleton, and the payment card comes from the SessionManager user
 * account. The tolerance limit is an integer resource read through the stored Context. Nothing is
 * cached, so each call reflects the current shared state.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.CurrencyUtils;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.payforfuellibrary.DimenResources;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;

import java.math.RoundingMode;

public class FuelingInfoProviderImpl implements FuelingInfoProvider {
    Context context;

    public FuelingInfoProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public double getFuelLimit() {
        return PayForFuelState.getInstance().getVolume();
    }

    @Override
    public String getCurrencySymbol() {
        return CurrencyUtils.getCurrencySymbol(PayForFuelState.getInstance().getReference());
    }

    @Override
    public int getToleranceLimit() {
        return context.getResources().getInteger(DimenResources.default_tolerance_limit);
    }

    @Override
    public PaymentCard getPaymentInfo() {
        return SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
    }

    @Override
    public String formatAmount(double amount) {
        // The double is passed as its decimal text with two digits and HALF_UP rounding, so 12.345
        // goes in as "12.345" and a tie rounds away from zero.
        return MoneyFormatter.format(String.valueOf(amount), 2, RoundingMode.HALF_UP);
    }

}
