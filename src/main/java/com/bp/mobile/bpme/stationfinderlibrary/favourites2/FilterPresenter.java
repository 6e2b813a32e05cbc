/*
 * Keeps filter selections in the shared FilterState map and turns them into a saved key set.
 * restoreFilter updates single entries. resetFilters swaps in a fresh all-false map built from the
 * configured filter and sort keys. applyFilters saves and reports the keys set to true.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites2;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterPresenter extends BasePresenter<FilterView> implements FilterScreen {

    FilterView view;

    Context context;

    public FilterPresenter(FilterView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Filter params are used without a null check, while sort params may be null; a key present in
     * both ends up as a single false entry.
     */
    private Map<String, Boolean> buildDefaultSelections() {
        Map<String, Boolean> defaults = new HashMap <>();
        for (String key : StationFinderConfig.getInstance().getFilterParams().keySet()) {
            defaults.put(key, false);
        }

        Map<String, String> sort = StationFinderConfig.getInstance().getSortParams();
        if (sort != null) {
            for (String key : sort.keySet()) {
                defaults.put(key, false);
            }
        }

        return defaults;
    }

    @Override
    public void applyFilters() {

        Map<String, Boolean> selections = FilterState.getInstance().getSelections();
        Set<String> selectedProducts = new HashSet <>();

        // Only true entries are kept, so {a=true, b=false} saves and reports just a; the list
        // order follows HashSet iteration and is unspecified.
        for (String key : selections.keySet()) {
            if (selections.get(key)) {
                selectedProducts.add(key);
            }
        }

        PreferenceHelper.saveStringSet(context, PreferenceHelper.KEY_FILTERS, selectedProducts);
        List<String> selectedProductsList = new ArrayList <>();
        selectedProductsList.addAll(selectedProducts);
        view.onFiltersApplied(selectedProductsList);
    }

    @Override
    public void onViewResumed() {
        view.showToolbar();
    }

    @Override
    public void resetFilters() {
        Map<String, Boolean> defaults = buildDefaultSelections();
        FilterState.getInstance().setSelections(defaults);
        view.refreshList();
    }

    @Override
    public void restoreFilter(String prefKey) {
        // input has the form "key|value"
        String key = prefKey.substring(0, prefKey.indexOf("|"));
        // Everything after the first '|' is parsed, and the input must contain '|'.
        // Boolean.valueOf gives true only for "true" ignoring case, so "a|yes" stores false.
        boolean value = Boolean.valueOf(prefKey.substring(prefKey.indexOf("|") + 1));
        Map<String, Boolean> current = FilterState.getInstance().getSelections();
        current.put(key, value);
    }
}
