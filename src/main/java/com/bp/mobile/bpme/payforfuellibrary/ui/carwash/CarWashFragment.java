/*
 * Hosts the car wash selection screen: a grid of tiles and two bottom buttons, driven by a
 * CarWashPresenterImpl built over CarWashDataSourceImpl. When the view is created it binds the
 * views and creates an empty adapter. It then asks the presenter for the column count, which
 * installs the grid and attaches the adapter, and then for the items. Tile clicks go to the
 * presenter, which toggles the selection back through selectItem and switches the buttons between
 * an add-and-amount pair and a single skip button. Either button moves on to the payment screen,
 * and on resume the toolbar is reset and the stored selection is reapplied.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.ui.payment.BasePaymentFragment;

import java.util.ArrayList;
import java.util.List;

public class CarWashFragment extends BaseFragment<CarWashPresenter>
        implements CarWashView, OnItemClickListener, View.OnClickListener {

    private TextView leftButton;
    private TextView rightButton;
    private View separator;
    private RecyclerView recyclerView;
    /**
     * Created in bindViews, so it is null before onViewCreated.
     */
    CarWashAdapter adapter;

    private void bindViews(View view) {
        leftButton = view.findViewById(ViewIdResources.left_next_button);
        leftButton.setOnClickListener(this);

        separator = view.findViewById(ViewIdResources.separator);

        rightButton = view.findViewById(ViewIdResources.right_next_button);
        rightButton.setOnClickListener(this);

        // Starts empty and gets its items later through showItems; it must exist before setColumns
        // attaches it.
        adapter = new CarWashAdapter(new ArrayList<VehicleEntry>(0), this);
        recyclerView = view.findViewById(ViewIdResources.car_wash_recycler_view);
    }

    public static CarWashFragment newInstance() {
        Bundle args = new Bundle();
        CarWashFragment fragment = new CarWashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateItem(SelectableVehicleEntry selectableCarWashActivity) {
        adapter.updateItem(selectableCarWashActivity);
    }

    @Override
    public void selectItem(SelectableVehicleEntry item) {
        adapter.selectItem(item);
    }

    @Override
    public void onItemClick(SelectableVehicleEntry item) {
        presenter.selectItem(item);
    }

    @Override
    public void openNavigation() {
        SessionManager.getInstance().getSessionListener().showFragment(
                BasePaymentFragment.newInstance(),
                true,
                DrawableRes.gradient_background);
    }

    /**
     * Shown for a selected tile: the left button reads the add label with the tile's code and the
     * right button the formatted amount; hideButtons undoes these changes.
     */
    @Override
    public void showAmounts(String code, String amount) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(String.format(getString(PayForFuelStringIds.button_add_label), code));

        separator.setVisibility(View.VISIBLE);

        rightButton.setText(String.format(getString(PayForFuelStringIds.amount_label), amount));
    }

    @Override
    public void setColumns(int columns) {
        // The span count is fixed for this layout manager; showItems separately passes a count
        // from the same data source method to the adapter for its tile layout.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Both buttons lead to the same next step; their labels depend only on the current
        // selection.
        if (v.getId() == leftButton.getId() || v.getId() == rightButton.getId()) {
            presenter.openNext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_car_wash, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set on every resume with a close icon whose click refreshes the cache.
        SessionManager.getInstance().getSessionListener().setToolbar(getString(PayForFuelStringIds.car_wash_cra_wash_title), DrawableRes.ic_nav_close,
                DrawableRes.gradient_background, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheRefresher.refresh();
                    }
                }, 0);
        // Runs on each resume, after onViewCreated has loaded the items, so the tiles and buttons
        // reflect a selection stored earlier in the session.
        presenter.reselectItem();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views and the adapter must exist before setupColumns attaches the
        // adapter, and the layout manager is in place before loadItems fills the adapter.
        bindViews(view);
        presenter.setupColumns();
        presenter.loadItems();
    }

    @Override
    public void hideButtons() {
        leftButton.setVisibility(View.GONE);
        // With nothing selected the right button becomes a skip button, still wired to openNext.
        rightButton.setText(getString(PayForFuelStringIds.button_skip_label));
        separator.setVisibility(View.GONE);
    }

    @Override
    protected CarWashPresenter createPresenter() {
        // The context is passed on for the data source's drawable lookups by name.
        return new CarWashPresenterImpl(new CarWashDataSourceImpl(getContext()), this);
    }

    @Override
    public void showItems(List<VehicleEntry> items, int columns) {
        adapter.setItems(items, columns);
    }

}
