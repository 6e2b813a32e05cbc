package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter;

/**
 * Told when a filter row is switched, with "key|true" or "key|false".
 */
public interface FilterItemListener {
    void onFilterKeyChanged(String key);
}
