package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.items;

import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterItem;

/**
 * A section title of the filter list.
 */
public class FilterHeaderItem extends FilterItem {
    public FilterHeaderItem(String title) {
        super(title, null, null);
    }
}
