/*
 * Holds one process-wide list of car wash vouchers that setCarWashes replaces as a whole; reads
 * return only the vouchers whose salesforceUserId equals the current Neolane subject id, and the
 * list is empty until a set.
 */
package com.bp.mobile.bpme.walletlibrary.carwash

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher
import com.bp.mobile.bpme.commonlibrary.utils.neolane.NeolaneRegistrar

object CarWashRepository {

    private var carWashes: List<CarWashVoucher> = mutableListOf()

    fun getCarWashesForUser(context: Context): List<CarWashVoucher> {
        return carWashes.filter { carWash -> carWash.salesforceUserId == NeolaneRegistrar.getSubjectId(context) }
    }

    fun setCarWashes(carWashList: List<CarWashVoucher>) {
        carWashes = carWashList
    }
}
