/*
 * Binds favourite stations to list rows showing brand label, address and today's opening hours,
 * and handles tap and delete. A row tap goes straight to the FavouriteListener. The delete icon
 * opens a popup menu, and choosing its item removes the station from the shared list and from the
 * stored id set, then notifies the listener and rebinds every row. The list passed in is kept by
 * reference, so the caller and this adapter see the same removals.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.stationfinderlibrary.LayoutIds;
import com.bp.mobile.bpme.stationfinderlibrary.MenuIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Address;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.favourites.FavouriteListener;
import com.bp.mobile.bpme.stationfinderlibrary.station.StationHours;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {

    /**
     * Same list instance the fragment built; removals made here are visible through getFavourites.
     */
    List<Station> favourites;
    Context context;
    FavouriteListener listener;

    public FavouritesAdapter(Context context, List<Station> favourites, FavouriteListener listener) {
        this.context = context;
        this.listener = listener;
        setFavourites(favourites);
    }

    public List<Station> getFavourites() {
        return favourites;
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    @Override
    public void onBindViewHolder(final FavouriteViewHolder holder, final int position) {
        final Station station = favourites.get(position);

        holder.nameText.setText(StationHours.getBrandLabel(station, context));

        Address address = station.getLoc();
        // The address text is cleared when the station has no location.
        if (address != null) {
            holder.addressText.setText(StringUtils.formatFullName(
                    address.getStreet(),
                    address.getCity(),
                    address.getPc()
            ));
        } else {
            holder.addressText.setText("");
        }

        // When formatHours yields null for today's hours, the row shows the not-available text
        // instead.
        String until = StationHours.formatHours(context, StationHours.getTodayHours(station.getHours()));

        holder.openUntilText.setText(until != null ? until : holder.itemView.getResources().getString(StationFinderStringIds.stationfinder_open_hours_not_available));

        // The position captured here stays correct after a delete only because
        // notifyDataSetChanged rebinds every row with fresh listeners.
        holder.deleteImage.setOnClickListener(new DeleteClickListener(this, holder, position, station));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFavouriteClicked(station);
            }
        });
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_favorite, parent, false);
        return new FavouriteViewHolder(view);
    }

    private void setFavourites(List<Station> favourites){
        this.favourites = favourites;
    }

    /**
     * Caches the row views, looked up once per inflated item_favorite layout.
     */
    class FavouriteViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView addressText;
        TextView openUntilText;
        ImageView deleteImage;

        FavouriteViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView)itemView.findViewById(ViewIds.name_text_view);
            addressText = (TextView)itemView.findViewById(ViewIds.address_text_view);
            openUntilText = (TextView)itemView.findViewById(ViewIds.open_until_text_view);
            deleteImage = (ImageView)itemView.findViewById(ViewIds.delete_image_view);
        }
    }

    /**
     * Holds the row, position and station from bind time; a click only shows the delete popup, and
     * nothing is removed until its item is chosen.
     */
    class DeleteClickListener implements View.OnClickListener {

        final FavouritesAdapter adapter;
        final FavouriteViewHolder holder;
        final int position;
        final Station station;

        DeleteClickListener(FavouritesAdapter adapter, FavouriteViewHolder holder, int position, Station station) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
            this.station = station;
        }

        @Override
        public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(holder.itemView.getContext(), holder.deleteImage);
            ((Activity)holder.itemView.getContext()).getMenuInflater().inflate(MenuIds.menu_delete, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
            popupMenu.show();
        }

        class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
            final DeleteClickListener clickListener;

            DeleteMenuItemListener(DeleteClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reads the id before removal; position is the index from the last bind.
                String storedStationId = favourites.get(position).getId();

                // remove from list
                favourites.remove(position);

                // remove from stored favourite ids
                Set<String> favouriteIds = new HashSet <>(PreferenceHelper.getStringSet(
                        adapter.context,
                        PreferenceHelper.KEY_FAVOURITES
                ));

                // The stored set is only rewritten when it actually holds this id; a station
                // missing from it is still removed from the list.
                if (!favouriteIds.isEmpty() && favouriteIds.contains(storedStationId)) {
                    favouriteIds.remove(storedStationId);

                    // Removing the last favourite stores null rather than an empty set; otherwise
                    // the set minus this id is written back. The JSON entry keyed by the id is
                    // left in place.
                    if (favourites.isEmpty()) {
                        PreferenceHelper.putStringSet(adapter.context, PreferenceHelper.KEY_FAVOURITES, null);
                    } else {
                        PreferenceHelper.putStringSet(adapter.context, PreferenceHelper.KEY_FAVOURITES, favouriteIds);
                    }
                }

                // Called after the list removal so FavouritesFragment hands the presenter the
                // shortened list, which closes the screen once it is empty.
                listener.onFavouriteDeleted(station);

                // Full rebind rather than a single-item removal, which also refreshes the
                // positions captured by each row's delete listener.
                notifyDataSetChanged();
                return true;
            }
        }
    }
}
