/*
 * Keeps purchased car wash vouchers as one list in shared preferences under a single key, read and
 * written whole through PreferenceHelper. save appends by loading the full list and writing it
 * back, saveAll overwrites the list, and getAll reads it at call time.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SharedPrefsCarWashRepository implements CarWashRepository {

    private final Context context;

    public SharedPrefsCarWashRepository(Context context) {
        this.context = context;
    }

    /**
     * Overwrites whatever list is stored under the key.
     */
    private void storeAll(List<CarWashVoucher> carWashVouchers) {
        PreferenceHelper.putObject(context, "pref_purchased_car_washes", carWashVouchers);
    }

    /**
     * The read happens when getAll is called, not at subscription, so a save that completes later
     * does not show in the returned Observable. A missing or empty list completes without
     * emitting.
     */
    @Override
    public io.reactivex.Observable<List<CarWashVoucher>> getAll() {
        List<CarWashVoucher> carWashVouchers = loadAll();

        if (carWashVouchers == null || carWashVouchers.isEmpty()) {
            return io.reactivex.Observable.empty();
        }

        return io.reactivex.Observable.just(carWashVouchers);
    }

    /**
     * Starts from an empty list when nothing is stored yet; an equal voucher is appended again,
     * not merged.
     */
    private List<CarWashVoucher> appendItem(CarWashVoucher car) {
        List<CarWashVoucher> carWashVouchers = loadAll();
        if (carWashVouchers == null) {
            carWashVouchers = new ArrayList<>();
        }

        carWashVouchers.add(car);
        return carWashVouchers;
    }

    /**
     * Deferred, so the load, append and store run on each subscription and nothing is written
     * before one. Subscribing twice appends the voucher twice.
     */
    @Override
    public io.reactivex.Completable save(CarWashVoucher voucher) {

        return io.reactivex.Completable.defer(new Callable<io.reactivex.CompletableSource>() {

            @Override
            public io.reactivex.CompletableSource call() {
                final List<CarWashVoucher> carWashVouchers = appendItem(voucher);
                storeAll(carWashVouchers);
                return io.reactivex.Completable.complete();
            }

        });
    }

    @Override
    public io.reactivex.Completable saveAll(List<CarWashVoucher> carWashVouchers) {
        return io.reactivex.Completable.defer(new Callable<io.reactivex.CompletableSource>() {

            @Override
            public io.reactivex.CompletableSource call() {
                storeAll(carWashVouchers);
                return io.reactivex.Completable.complete();
            }

        });
    }

    /**
     * The TypeToken keeps the generic element type that a plain Class loses, so the stored list is
     * read back as CarWashVoucher items.
     */
    public List<CarWashVoucher> loadAll() {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<CarWashVoucher>>() {
        }.getType();
        return (List<CarWashVoucher>) PreferenceHelper.getObject(context, "pref_purchased_car_washes", type);
    }
}
