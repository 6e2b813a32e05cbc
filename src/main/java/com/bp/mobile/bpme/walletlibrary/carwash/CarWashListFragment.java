/*
 * Shows the user's car wash vouchers in a vertical list. Once the view exists, it builds the list
 * with an empty adapter and a divider decoration, then asks its presenter to load vouchers. The
 * presenter answers through showCarWashes, which replaces the adapter's data. The presenter is
 * built from a context-backed data source, with this fragment as its view.
 */
package com.bp.mobile.bpme.walletlibrary.carwash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.carwash.adapter.CarWashAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarWashListFragment extends BaseFragment<CarWashListPresenter> implements CarWashListView {

    private RecyclerView recyclerView;
    private CarWashAdapter adapter;

    private void initViews(View view) {
        recyclerView = view.findViewById(WalletResourceIds.purchased_car_washes_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so the adapter can report zero rows before any vouchers
        // arrive.
        adapter = new CarWashAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        Drawable divider = ContextCompat.getDrawable(getContext(), DrawableRes.divider);
        // Reserves the divider's height above every row but the first, and paints it between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(divider);
        recyclerView.addItemDecoration(itemDecoration);

    }

    public static CarWashListFragment newInstance() {
        // The arguments bundle is empty; nothing is read back from it.
        Bundle bundle = new Bundle();
        CarWashListFragment fragment = new CarWashListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showCarWashes(List<CarWashVoucher> carWashes) {
        adapter.updateCarWashes(carWashes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_list_car_wash, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title, navigation icon and background each time the screen resumes,
        // through the session's listener.
        SessionManager.getInstance().getSessionListener().setupToolbar(getString(StringResources.account_carwashes_title), DrawableRes.ic_btn_nav_back,
                DrawableRes.gradient_background);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must follow initViews, because the presenter calls showCarWashes, which uses the adapter
        // initViews creates.
        presenter.loadCarWashes();
    }

    @Override
    protected CarWashListPresenter createPresenter() {
        // Passes this fragment as the view that receives the loaded vouchers.
        return new CarWashListPresenterImpl(new ContextCarWashDataSource(getContext()), this);
    }
}
