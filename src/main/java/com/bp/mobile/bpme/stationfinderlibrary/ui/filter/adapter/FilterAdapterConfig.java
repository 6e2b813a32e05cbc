package com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter;

/**
 * Options of the filter list; the filter screen uses the defaults.
 */
public class FilterAdapterConfig {
}
