/*
 * Reads the user's car wash vouchers from the shared repository instance, passing along the
 * context given at construction.
 */
package com.bp.mobile.bpme.walletlibrary.carwash;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;

import java.util.List;

public class ContextCarWashDataSource implements CarWashDataSource {

    private Context context;

    public ContextCarWashDataSource(Context context) {
        this.context = context;
    }

    @Override
    public List<CarWashVoucher> getCarWashes() {
        return CarWashRepository.INSTANCE.getCarWashesForUser(context);
    }
}
