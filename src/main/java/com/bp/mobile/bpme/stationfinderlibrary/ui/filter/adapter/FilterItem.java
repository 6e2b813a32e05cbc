package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter;

import android.graphics.drawable.Drawable;

/**
 * A row of the filter list: a section header (no key) or a filter with its description, key and
 * optional icon.
 */
public abstract class FilterItem {
    final String text;
    final String key;
    final Drawable icon;

    protected FilterItem(String text, String key, Drawable icon) {
        this.text = text;
        this.key = key;
        this.icon = icon;
    }
}
