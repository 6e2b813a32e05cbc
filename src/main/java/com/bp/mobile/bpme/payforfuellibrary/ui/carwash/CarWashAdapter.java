/*
 * Adapts a list of vehicle entries into a grid of selectable car wash tiles for a RecyclerView.
 * Each incoming VehicleEntry is wrapped in a SelectableVehicleEntry. An entry starts selected when
 * its description matches the session's selected entry. Each tile shows a formatted amount, a
 * title-cased code and an icon, and a selected tile is tinted and framed in the accent color. Tile
 * clicks go to the listener given at construction, and after loading the selection changes through
 * selectItem or updateItem, both of which redraw every row. columnCount, set by setItems, decides
 * when each view holder is created whether its tile layout is shifted for three columns.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.payforfuellibrary.ColorRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CarWashAdapter extends RecyclerView.Adapter<CarWashAdapter.CarWashViewHolder> {

    /**
     * Wrappers built by loadItems; the whole list is replaced on every setItems call, so earlier
     * selection flags are rebuilt from the session's selected entry.
     */
    private List<SelectableVehicleEntry> items;
    /**
     * Receives tile clicks; CarWashFragment passes itself here.
     */
    private OnItemClickListener listener;
    /**
     * Read only when a view holder is created (see adjustLayout); it stays 0 until setItems runs,
     * so holders created before then keep the default layout.
     */
    private int columnCount;

    CarWashAdapter(List<VehicleEntry> items, OnItemClickListener listener) {
        this.listener = listener;
        loadItems(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CarWashViewHolder holder, int position) {
        bindItem(holder, items.get(position), listener);
    }

    /**
     * Copies the selection flag from item onto every entry whose description equals item's,
     * compared case-sensitively unlike loadItems, which ignores case. All rows are redrawn even if
     * nothing matched.
     */
    void updateItem(SelectableVehicleEntry item) {
        for (SelectableVehicleEntry element : items) {
            if (element.getDescription().equals(item.getDescription())) {
                element.setSelected(item.isSelected());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CarWashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_car_wash, parent, false);
        return new CarWashViewHolder(v);
    }

    private void bindItem(CarWashViewHolder holder, SelectableVehicleEntry activity, OnItemClickListener listener) {
        holder.bind(activity, listener);
    }

    /**
     * Rebuilds the wrapper list from scratch. With no selected entry in the session every tile
     * starts unselected, and duplicate descriptions that match would all start selected.
     */
    private void loadItems(List<VehicleEntry> items) {
        this.items = new ArrayList<>();
        VehicleEntry selected = PayForFuelSession.getInstance().getSelectedEntry();
        for (VehicleEntry carActivity : items) {
            if (selected != null &&
                    carActivity.getDescription().equalsIgnoreCase(selected.getDescription())) {
                this.items.add(new SelectableVehicleEntry(carActivity, true));
            } else {
                this.items.add(new SelectableVehicleEntry(carActivity, false));
            }
        }
    }

    /**
     * The column count is stored before the change is announced, so holders created for the new
     * rows read it in adjustLayout.
     */
    void setItems(List<VehicleEntry> items, int columnCount) {
        setColumnCount(columnCount);
        loadItems(items);
        notifyDataSetChanged();
    }

    private void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Toggles the clicked entry and clears every other selected entry. For example, if B is
     * selected and A is clicked, B becomes unselected and A selected; clicking A again unselects
     * it, leaving nothing selected.
     */
    void selectItem(SelectableVehicleEntry selectedItem) {
        for (SelectableVehicleEntry item : items) {
            boolean isEqual = item.equals(selectedItem);
            if (!isEqual && item.isSelected()) {
                item.setSelected(false);
            } else if (isEqual) {
                // The new state is the negation of selectedItem's current flag; when selectedItem
                // is the list's own entry, as the holder's click passes it, this flips it in
                // place.
                item.setSelected(!selectedItem.isSelected());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) class so it can read the adapter's columnCount when it is constructed.
     */
    class CarWashViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener {

        TextView titleView;
        TextView amountView;
        ImageView typeImage;
        ImageView checkImage;
        SelectableVehicleEntry item;
        SquareRelativeLayout parentHolder;

        /**
         * Runs on every bind, including for recycled holders, so the tint, check mark and
         * background are each set for both states here; setting only one branch would let a
         * recycled tile keep the previous row's look.
         */
        void bind(SelectableVehicleEntry selectableVehicleEntry, final OnItemClickListener listener) {
            item = selectableVehicleEntry;
            item.setSelected(selectableVehicleEntry.isSelected());

            // getName holds the amount, formatted by MoneyFormatter to two decimals with half-up
            // rounding and then inserted into the amount label.
            amountView.setText(String.format(itemView.getContext().getString(PayForFuelStringIds.amount_label),
                    MoneyFormatter.format(
                            String.valueOf(item.getName()),
                            2,
                            RoundingMode.HALF_UP
                    )));
            titleView.setText(StringUtils.toTitleCase(item.getCode()));
            // getQuantity is used as a drawable resource id; CarWashPresenterImpl.loadItems stores
            // the icon id through setQuantity before the items reach this adapter.
            typeImage.setImageResource(item.getQuantity());

            // The color filter
            typeImage.setColorFilter(item.isSelected() ?
                    ContextCompat.getColor(itemView.getContext(), ColorRes.bp_color_accent) :
                    ContextCompat.getColor(itemView.getContext(), ColorRes.bp_inactive_thumb));

            // The visibility of the check image
            checkImage.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

            // The color of the background holder
            parentHolder.setBackgroundColor(item.isSelected() ?
                    ContextCompat.getColor(itemView.getContext(), ColorRes.bp_color_accent) : Color.TRANSPARENT);

            // A fresh click listener is set on every bind; it reads the item field at click time,
            // so it reports the entry currently bound to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }

        CarWashViewHolder(View itemView) {
            super(itemView);
            // The casts assume item_car_wash contains views of these types under these ids.
            parentHolder = (SquareRelativeLayout) itemView.findViewById(ViewIdResources.parent_holder);
            titleView = (TextView) itemView.findViewById(ViewIdResources.car_wash_title_text_view);
            amountView = (TextView) itemView.findViewById(ViewIdResources.car_wash_amount_text_view);
            typeImage = (ImageView) itemView.findViewById(ViewIdResources.car_wash_type_image_view);
            checkImage = (ImageView) itemView.findViewById(ViewIdResources.car_wash_check_image_view);

            // Done once per holder, not per bind, because columnCount applies to the whole
            // adapter.
            adjustLayout(itemView);
        }

        /**
         * Adjust the view for the 3 column layout
         */
        private void adjustLayout(View itemView) {
            // Only exactly 3 columns changes the layout; 2 or the initial 0 keeps the inflated
            // constraints.
            if (columnCount == 3) {
                ConstraintSet set = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(ViewIdResources.constraint_parent);

                // clone copies the inflated constraints first, so only the bias and guideline set
                // below change; applyTo then writes them back to the same layout.
                set.clone(constraintLayout);
                set.setHorizontalBias(ViewIdResources.car_wash_type_image_view, 0.3f);
                set.setGuidelinePercent(ViewIdResources.horizontal_guideline, 0.6f);
                set.applyTo(constraintLayout);
            }
        }

        @Override
        public void onItemClick(SelectableVehicleEntry activity) {
            listener.onItemClick(activity);
        }

    }

}
