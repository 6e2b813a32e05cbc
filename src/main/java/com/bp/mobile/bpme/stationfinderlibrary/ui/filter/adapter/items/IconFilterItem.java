/*
 * A filter row with an icon. The constructor reorders its arguments into FilterItem's text, key,
 * icon order.
 */
package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.items;

import android.graphics.drawable.Drawable;

import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterItem;

/**
 * A facility filter shown with its icon.
 */
public class IconFilterItem extends FilterItem {
    public IconFilterItem(Drawable icon, String description, String key) {
        super(description, key, icon);
    }
}
