/*
 * Binds car wash vouchers to list rows. The adapter holds one list reference, which
 * updateCarWashes replaces whole before redrawing every row. Each row's holder caches its text
 * views once, and bindItem fills them with the location, the code, the title-cased description and
 * the reformatted expiry date.
 */
package com.bp.mobile.bpme.walletlibrary.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;

import java.util.List;

public class CarWashAdapter extends RecyclerView.Adapter<CarWashAdapter.CarWashViewHolder> {

    /**
     * The list passed in is kept by reference, not copied.
     */
    private List<CarWashVoucher> carWashes;

    public CarWashAdapter(List<CarWashVoucher> carWashes) {
        this.carWashes = carWashes;
    }

    private void setCarWashes(List<CarWashVoucher> carWashes) {
        this.carWashes = carWashes;
    }

    @Override
    public void onBindViewHolder(CarWashViewHolder holder, int position) {
        // The position indexes straight into the current list, and RecyclerView keeps it below
        // getItemCount.
        bindItem(holder, carWashes.get(position));

    }

    @Override
    public int getItemCount() {
        return carWashes.size();
    }

    @Override
    public CarWashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.car_wash_item, parent, false);
        CarWashViewHolder viewHolder = new CarWashViewHolder(view);
        return viewHolder;
    }

    private void bindItem(CarWashViewHolder holder, CarWashVoucher item) {
        holder.locationText.setText(item.getCarWashLocation());
        holder.codeText.setText(item.getCarWashCode());
        holder.typeText.setText(StringUtils.toTitleCase(item.getCarWashDescription()));
        // Parses expiry text in the layout java.util.Date's toString produces (day name, month
        // name, time, zone, year). It shows the date as month/day/two-digit year, with no leading
        // zeros.
        holder.expiryText.setText(DateHelper.parseAndFormatEnglish(item.getCarWashExpirationDate(), "EEE MMM dd HH:mm:ss zzz yyyy", "M/d/yy"));

    }


    public void updateCarWashes(List<CarWashVoucher> carWashes) {
        setCarWashes(carWashes);
        // Rebinds every row, because no per-item change is worked out.
        notifyDataSetChanged();
    }


    /**
     * Looks up each view id once per created row, so that binding avoids repeated findViewById
     * calls.
     */
    class CarWashViewHolder extends RecyclerView.ViewHolder {

        TextView locationText;
        TextView codeText;
        TextView typeText;
        TextView expiryText;

        CarWashViewHolder(View view) {
            super(view);
            locationText = view.findViewById(WalletResourceIds.location_text_view);
            codeText = view.findViewById(WalletResourceIds.code_text_view);
            typeText = view.findViewById(WalletResourceIds.car_wash_type_text_view);
            expiryText = view.findViewById(WalletResourceIds.expiry_date_text_view);
        }

    }
}
