/*
 * A filter row with text and a key but no icon, so FilterAdapter hides its icon view.
 */
package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.items;

import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterItem;

/**
 * A fuel grade filter.
 */
public class ProductFilterItem extends FilterItem {
    public ProductFilterItem(String description, String key) {
        super(description, key, null);
    }
}
