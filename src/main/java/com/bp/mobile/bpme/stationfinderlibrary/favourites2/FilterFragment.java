/*
 * Builds the station filter list from string and icon array resources and lets the user apply or
 * reset the selections. Rows are grouped as fuel products, food and drink, then other facilities,
 * each behind a header, and shown through FilterAdapter. Row changes arrive as "key|value" strings
 * passed to FilterPresenter.restoreFilter, which updates the shared FilterState. Apply makes the
 * presenter save the selected keys and call back onFiltersApplied, which reports them to the
 * ProductListListener and pops this fragment. Reset replaces FilterState with all-false defaults
 * and refreshes the list.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.stationfinderlibrary.ArrayIds;
import com.bp.mobile.bpme.stationfinderlibrary.DrawableIds;
import com.bp.mobile.bpme.stationfinderlibrary.LayoutIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.presenter.ProductListListener;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterAdapter;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterAdapterConfig;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterItem;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.FilterItemListener;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.items.FilterHeaderItem;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.items.IconFilterItem;
import com.bp.mobile.bpme.stationfinderlibrary.ui.filter.adapter.items.ProductFilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseFragment<FilterScreen> implements FilterView, FilterItemListener, View.OnClickListener  {

    //fragment members
    private ProductListListener listener;
    private Button applyButton;
    private Button resetButton;

    RecyclerView recyclerView;
    private FilterAdapter adapter;

    /**
     * Resource arrays read while building the list; index i of a keys array pairs with index i of
     * its descriptions and icons.
     */
    private String[] products_keys;
    private String[] products_descriptions;

    private String[] food_keys;
    private String[] food_descriptions;
    private Drawable[] food_icons;

    /**
     * Protected, like addOtherFilters, so a subclass can build the other-facilities section from
     * its own resource arrays.
     */
    protected String[] other_keys;
    protected String[] other_descriptions;
    protected Drawable[] other_icons;

    /**
     * Sections appear in the order of the calls below, and a section adds nothing when its keys
     * array is empty.
     */
    private void initList() {
        FilterAdapterConfig config = new FilterAdapterConfig();
        ArrayList<FilterItem> dataList = new ArrayList <>();

        Resources resources = getActivity().getResources();

        addProductFilters(dataList, resources);

        addFoodFilters(dataList, resources);

        addOtherFilters(dataList, resources, ArrayIds.other_keys, ArrayIds.other_description, ArrayIds.other_icons);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FilterAdapter(dataList, config, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates a FavouritesController with the given keys stored under the "filters" argument.
     */
    public static FavouritesController newInstance(ArrayList<String> filters) {
        Bundle args = new Bundle();
        args.putStringArrayList("filters", filters);
        FavouritesController fragment = new FavouritesController();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFilterKeyChanged(String key) {
        // The string carries both filter key and value, for example "diesel|true".
        presenter.restoreFilter(key);
    }

    @Override
    public void showToolbar() {
        SessionManager.getInstance().getHostView().setupToolbar(
                getString(StationFinderStringIds.station_finder_filter_title),
                DrawableIds.ic_nav_close,
                DrawableIds.gradient_background
        );
    }

    @Override
    public void onFiltersApplied(List<String> filterKeys) {
        // listener must have been set through setListener before Apply, as it is used without a
        // null check.
        listener.onProductsSelected(filterKeys);
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.apply_button) {
            // Disabled before applying so repeated taps cannot apply twice; onResume turns it back
            // on after a delay.
            applyButton.setEnabled(false);
            applyButton.setClickable(false);
            presenter.applyFilters();
        }
        if (v.getId() == ViewIds.reset_button) {
            presenter.resetFilters();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_filter, container, false);

        applyButton = (Button) v.findViewById(ViewIds.apply_button);
        resetButton = (Button) v.findViewById(ViewIds.reset_button);
        recyclerView = (RecyclerView) v.findViewById(ViewIds.recycler_view);

        applyButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // Needs recyclerView assigned above, since initList sets its layout manager and adapter.
        initList();

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter answers by calling showToolbar, so the toolbar is set each time the screen
        // resumes.
        presenter.onViewResumed();

        // Handler() binds to the calling thread's looper, here the main thread; the Apply button
        // is usable again 1000 ms after each resume.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        applyButton.setEnabled(true);
                        applyButton.setClickable(true);
                    }
                }, 1000
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenTracker.INSTANCE.track(getContext(), "SF_Filter");
    }

    @Override
    public void refreshList() {
        // Rebinds all rows after resetFilters swaps the FilterState selections.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected FilterScreen createPresenter() {
        // The activity serves as the Context the presenter saves preferences with.
        return new FilterPresenter(this, getActivity());
    }

    /**
     * This listener receives the applied keys in onFiltersApplied.
     */
    public void setListener(ProductListListener listener) {
        this.listener = listener;
    }

    protected void addOtherFilters(List<FilterItem> dataList, Resources resources, int filters, int description, int icons) {

        // An empty keys array skips the whole section, header included.
        other_keys = resources.getStringArray(filters);

        if (other_keys.length == 0) {
            return;
        }

        other_descriptions = resources.getStringArray(description);
        TypedArray icons_array = resources.obtainTypedArray(icons);
        // Sized by the icons array while the loop runs over the keys, so icons and descriptions
        // must be at least as long as the keys. For example, 4 keys need 4 icons and 4
        // descriptions.
        other_icons = new Drawable[icons_array.length()];

        dataList.add(new FilterHeaderItem(getString(StationFinderStringIds.other_facility)));

        for (int i = 0; i < other_keys.length; i++) {
            other_icons[i] = icons_array.getDrawable(i);
            dataList.add(new IconFilterItem(other_icons[i], other_descriptions[i], other_keys[i]));
        }
        // Recycled once all drawables are taken, as TypedArray requires.
        icons_array.recycle();
    }

    private void addProductFilters(List<FilterItem> dataList, Resources resources) {

        products_keys = resources.getStringArray(ArrayIds.products_keys);
        products_descriptions = resources.getStringArray(ArrayIds.products_description);

        // Mismatched key and description counts, or none at all, drop the fuel section. For
        // example, 3 keys and 3 descriptions give a header plus 3 product rows.
        if (products_keys.length != products_descriptions.length || products_keys.length <= 0) {
            return;
        }

        dataList.add(new FilterHeaderItem(getString(StationFinderStringIds.fuel_grades)));
        for (int i = 0; i < products_descriptions.length; i++) {
            dataList.add(new ProductFilterItem(products_descriptions[i], products_keys[i]));
        }
    }

    private void addFoodFilters(List<FilterItem> dataList, Resources resources) {

        food_keys = resources.getStringArray(ArrayIds.food_and_drink_keys);

        if (food_keys.length == 0) {
            return;
        }

        food_descriptions = resources.getStringArray(ArrayIds.food_and_drink_description);
        TypedArray icons = resources.obtainTypedArray(ArrayIds.food_and_drink_icons);
        // Here the loop is bounded by the icon count, so descriptions and keys must be at least as
        // long as the icons array.
        food_icons = new Drawable[icons.length()];

        dataList.add(new FilterHeaderItem(getString(StationFinderStringIds.food_drink)));

        for (int i = 0; i < food_icons.length; i++) {
            food_icons[i] = icons.getDrawable(i);
            dataList.add(new IconFilterItem(food_icons[i], food_descriptions[i], food_keys[i]));
        }
        icons.recycle();
    }
}
