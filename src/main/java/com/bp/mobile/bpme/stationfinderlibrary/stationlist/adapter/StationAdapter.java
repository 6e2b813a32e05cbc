/*
 * Binds a list of Station objects to rows showing brand, address, today's hours, drive distance
 * and a favourite star. Each list given through the constructor or updateStations is sorted in
 * place by drive distance before use. The star state comes from favouriteIds, loaded from the
 * FAVOURITES_KEY preference set at construction. A star tap toggles the id in both that preference
 * set and the in-memory set, saves the station as JSON under its id when it is added, tells the
 * listener and redraws the list.
 */
package com.bp.mobile.bpme.stationfinderlibrary.stationlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderDrawables;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderLayouts;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Address;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.station.StationHours;
import com.bp.mobile.bpme.stationfinderlibrary.station.format.DistanceFormatter;
import com.bp.mobile.bpme.stationfinderlibrary.stationlist.StationClickListener;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

	/**
	 * This is the caller's list object itself, reordered by sortByDistance.
	 */
	private List<Station> stations;
	private StationClickListener listener;
	Context context;
	private DistanceFormatter distanceFormatter;
	/**
	 * In-memory copy of the favourite ids, which decides which star each row shows.
	 */
	Set<String> favouriteIds;

	public StationAdapter(Context context, List<Station> stations, StationClickListener listener, DistanceFormatter distanceFormatter) {
		this.listener = listener;
		this.context = context;
		this.distanceFormatter = distanceFormatter;
		setStations(stations);

		// Copied into a HashSet so the adapter edits its own set, not the one PreferenceHelper
		// returned.
		favouriteIds = new HashSet<>(PreferenceHelper.getStringSet(context, PreferenceHelper.FAVOURITES_KEY));
	}

	private void setStations(List<Station> stations) {
		sortByDistance(stations);
		this.stations = stations;
	}

	private void sortByDistance(List<Station> stations) {

		// Collections.sort is stable, so stations without a distance keep their relative order;
		// e.g. distances 3.2, none, 1.5 sort to 1.5, 3.2, none.
		Collections.sort(stations, new Comparator<Station>() {
			@Override
			public int compare(Station left, Station right) {
				// A station with no drive distance sorts after every station that has one.
				boolean leftHas = left.getNow() != null && left.getNow().getDriveDist() != null;
				boolean rightHas = right.getNow() != null && right.getNow().getDriveDist() != null;
				if (leftHas && rightHas) return
						left.getNow().getDriveDist().compareTo(right.getNow().getDriveDist());
				if (leftHas) return -1;
				if (rightHas) return 1;

				return 0;
			}
		});
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	@Override
	public void onBindViewHolder(StationViewHolder holder, final int position) {
		final Station station = stations.get(position);

		//Brand label
		String brandLabel = StationHours.getBrandLabel(station, context);
		holder.nameText.setText(brandLabel);

		//Address
		Address loc = station.getLoc();
		// Rows without an address are blanked, because a recycled holder may still show an earlier
		// row's text; the distance below is handled the same way.
		if (loc != null) {
			holder.addressText.setText(StringUtils.formatFullName(loc.getStreet(), loc.getCity(), loc.getPc()));
		} else {
			holder.addressText.setText("");
		}

		String hours = StationHours.formatHours(context, StationHours.getTodayHours(station.getHours()));
		// Falls back to the not-available string when no hours can be formatted for today.
		holder.hoursText.setText(hours != null ? hours : holder.itemView.getResources()
				.getString(StationFinderStringIds.stationfinder_open_hours_not_available));

		if (station.getNow() != null && station.getNow().getDriveDist() != null) {
			String unit = holder.itemView.getResources().getString(StationFinderStringIds.unit_of_measurement);
			// The distance reaches the formatter through intValue, so any fractional part is
			// dropped. The formatted number and the unit then fill the distance_label template.
			holder.distanceText.setText(String.format(holder.itemView.getResources().getString(StationFinderStringIds.distance_label),
					MoneyFormatter.format(String.valueOf(distanceFormatter.format(station.getNow().getDriveDist().intValue())), 2), unit));
		} else {
			holder.distanceText.setText("");
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onStationClick(station);
			}
		});

		// The icon is set on every bind from favouriteIds, because holders are reused across
		// stations.
		if (favouriteIds.contains(station.getId())) {
			holder.favouriteIcon.setImageResource(StationFinderDrawables.ic_grade);
		} else {
			holder.favouriteIcon.setImageResource(StationFinderDrawables.ic_star_border);
		}

		holder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Gson gson = new Gson();
				String id = station.getId();
				// Reads the stored set again on each tap and updates it together with
				// favouriteIds, so both agree.
				Set<String> favourites = new HashSet<>(PreferenceHelper.getStringSet(context, PreferenceHelper.FAVOURITES_KEY));
				if (favourites.contains(id)) {
					favourites.remove(id);
					favouriteIds.remove(id);
					// Removing the last favourite stores null instead of an empty set.
					if (favourites.isEmpty()) PreferenceHelper.setStringSet(context, PreferenceHelper.FAVOURITES_KEY, null);
					else PreferenceHelper.setStringSet(context, PreferenceHelper.FAVOURITES_KEY, favourites);
					holder.favouriteIcon.setImageResource(StationFinderDrawables.ic_star_border);
				} else {
					favourites.add(id);
					favouriteIds.add(id);
					PreferenceHelper.setStringSet(context, PreferenceHelper.FAVOURITES_KEY, favourites);
					// The station itself is saved as JSON under a key equal to its id.
					PreferenceHelper.putString(context, id, gson.toJson(station));
					holder.favouriteIcon.setImageResource(StationFinderDrawables.ic_grade);
				}
				listener.onFavouriteClick(station);
				// The tapped icon is already updated; this redraws every row, which rebinds from
				// favouriteIds.
				notifyDataSetChanged();
			}
		});

	}

	@Override
	public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(StationFinderLayouts.item_station, parent, false);

		return new StationViewHolder(view);
	}

	public void updateStations(List<Station> newStations) {
		// Sorts the new list before redrawing, so rows always appear by distance.
		setStations(newStations);
		notifyDataSetChanged();
	}

	/**
	 * Looks up the row's views once, so binding does not repeat findViewById.
	 */
	class StationViewHolder extends RecyclerView.ViewHolder {

		TextView nameText;
		TextView addressText;
		TextView hoursText;
		TextView distanceText;
		ImageView favouriteIcon;

		StationViewHolder(View view) {
			super(view);
			nameText = view.findViewById(ViewIds.text_name);
			addressText = view.findViewById(ViewIds.text_address);
			hoursText = view.findViewById(ViewIds.open_until);
			distanceText = view.findViewById(ViewIds.distance);
			favouriteIcon = view.findViewById(ViewIds.fav_image_view);
		}
	}
}
