/*
 * Shows places in a RecyclerView, one row per PlaceInfo with its name, address and an icon, and
 * reports a tapped row to the SearchSelectionListener. The adapter holds the caller's list by
 * reference, so the add methods change that same list and then rebind every row.
 */
package com.bp.mobile.bpme.stationfinderlibrary.places.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.stationfinderlibrary.DrawableIds;
import com.bp.mobile.bpme.stationfinderlibrary.LayoutIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.search.SearchSelectionListener;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

import java.util.ArrayList;

public class PlaceListAdapter extends RecyclerView.Adapter<PlaceListAdapter.PlaceViewHolder> {

    /**
     * The list is not copied, so changes the caller makes through another reference show after the
     * next notify call.
     */
    private ArrayList<PlaceInfo> places;
    private SearchSelectionListener listener;
    // when set, rows show the clock icon instead of the place pin
    private boolean showHours;

    public PlaceListAdapter(ArrayList<PlaceInfo> places, SearchSelectionListener listener) {
        this.places = places;
        this.listener = listener;
    }

    public void setPlaces(ArrayList<PlaceInfo> places) {
        this.places = places;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Binds the row from the place at its position. The click listener captures that PlaceInfo, so
     * a tap reports the place shown when the row was bound.
     */
    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        final PlaceInfo place = places.get(position);
        holder.nameView.setText(place.name);
        holder.addressView.setText(place.address);
        if (showHours) {
            holder.iconView.setImageResource(DrawableIds.ic_time_hour);
        } else {
            holder.iconView.setImageResource(DrawableIds.ic_place);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStationSelected(place);
            }
        });
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_place, parent, false);

        return new PlaceViewHolder(view);
    }

    /**
     * Appends to the shared list and redraws all rows, not just the new one.
     */
    public void addPlace(PlaceInfo place) {
        places.add(place);
        notifyDataSetChanged();
    }

    public void addPlaces(ArrayList<PlaceInfo> places) {
        this.places.addAll(places);
        notifyDataSetChanged();
    }

    /**
     * Calls no notify method, so rows already on screen keep their icon until they are bound
     * again.
     */
    public void setShowHours(boolean show) {
        this.showHours = show;
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addressView;
        ImageView iconView;

        /**
         * Looks up the three child views once per holder, so binding does no view search.
         */
        PlaceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.text_name);
            addressView = itemView.findViewById(ViewIds.text_address);
            iconView = itemView.findViewById(ViewIds.list_item_icon);
        }
    }
}
