/*
 * Binds FilterItem rows to a RecyclerView. Rows with a null key get the header layout, and the
 * others get the filter layout with text, an optional icon and a checkbox. Each bind reads the box
 * state from FilterState's shared selections, and a change reaches the listener as one
 * "key|checked" string, so the adapter keeps no selection of its own.
 */
package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.stationfinderlibrary.favourites2.FilterState;
import com.bp.mobile.bpme.us.R;

import java.util.List;
import java.util.Map;

/**
 * Shows the filter rows; a filter's box is ticked when FilterState selects its key, and switching
 * it tells the listener "key|checked".
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemHolder> {

    private final List<FilterItem> items;
    private final FilterItemListener listener;

    public FilterAdapter(List<FilterItem> items, FilterAdapterConfig config, FilterItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates viewType
        // directly. A FilterHeaderItem has a null key and gets the header layout.
        return items.get(position).key == null ? R.layout.item_filter_header : R.layout.item_filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final FilterItem item = items.get(position);
        holder.text.setText(item.text);
        // When the inflated layout has no filter_check view, findViewById left check null, so
        // binding stops after the text.
        if (holder.check == null) return;
        holder.icon.setImageDrawable(item.icon);
        holder.icon.setVisibility(item.icon != null ? View.VISIBLE : View.GONE);
        Map<String, Boolean> selections = FilterState.getInstance().getSelections();
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would report a change for that row's previous key.
        holder.check.setOnCheckedChangeListener(null);
        // A key that is absent or mapped to FALSE, or null selections, shows unchecked. Only a key
        // mapped to TRUE ticks the box.
        holder.check.setChecked(selections != null && Boolean.TRUE.equals(selections.get(item.key)));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                listener.onFilterKeyChanged(item.key + "|" + checked);
            }
        });
        holder.itemView.setOnClickListener(v -> holder.check.toggle());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView icon;
        final CheckBox check;

        ItemHolder(View view) {
            super(view);
            text = view.findViewById(R.id.filter_text);
            icon = view.findViewById(R.id.filter_icon);
            check = view.findViewById(R.id.filter_check);
        }
    }
}
