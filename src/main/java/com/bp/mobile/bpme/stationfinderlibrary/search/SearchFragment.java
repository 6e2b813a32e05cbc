/*
 * Turns a toolbar SearchView into a list of place suggestions. Before typing, and after the close
 * button, the list holds recent searches with hours. Each text change goes to the presenter, which
 * clears the list and streams PlaceInfo results back through showSuggestion. Tapping a result
 * saves it as a recent search, pops this screen and passes the place to the selection listener.
 * Submitting over an empty list notifies the empty listener and pops. The CompositeDisposable is
 * shared with the presenter, so the close button and onDestroyView can cancel a running search.
 */
package com.bp.mobile.bpme.stationfinderlibrary.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderColors;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderDrawables;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderLayouts;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderMenus;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.ViewIds;
import com.bp.mobile.bpme.stationfinderlibrary.places.adapter.PlaceListAdapter;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment<SearchPresenter> implements SearchSelectionListener, SearchResultsView {

	RecyclerView recyclerView;

	/**
	 * The presenter calls this at the start of every search, so each query's results replace the
	 * previous ones.
	 */
	@Override
	public void clearResults() {
		suggestionAdapter.setPlaces(new ArrayList<PlaceInfo>());
	}

	private PlaceListAdapter suggestionAdapter;
	private SearchSelectionListener selectionListener;
	private SearchEmptyListener emptyListener;
	/**
	 * Holds the presenter's search subscriptions and is disposed in onDestroyView.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	private void setupRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The fragment is the adapter's selection listener, so a tapped row arrives in
		// onStationSelected.
		suggestionAdapter = new PlaceListAdapter(new ArrayList<PlaceInfo>(),this);
		recyclerView.setAdapter(suggestionAdapter);
	}

	/**
	 * emptyListener is called without a null check, so it must be set before a query can be
	 * submitted.
	 */
	private void closeSearch() {
		emptyListener.onEmptyResults();
		FragmentActivity activity;
		FragmentManager fragmentManager;
		// Pops the back stack only while attached to an activity; otherwise it returns after
		// notifying the listener.
		if ((activity = getActivity()) == null || (fragmentManager = activity.getSupportFragmentManager()) == null) return;
		fragmentManager.popBackStack();
	}

	public static SearchFragment newInstance() {

		Bundle args = new Bundle();
		SearchFragment fragment = new SearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setupToolbar() {
		SessionManager.getInstance().getHostView().setToolbar("", StationFinderDrawables.ic_arrow_back_black_24dp,
				StationFinderColors.white2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and the SearchView is never wired.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(StationFinderMenus.menu_stationfinder_search, menu);
		// setupSearchView uses suggestionAdapter, so it relies on onCreateView having already run
		// setupRecyclerView.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(ViewIds.action_search));
		setupSearchView(searchView);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(StationFinderLayouts.fragment_search_autocomplete, container, false);
		recyclerView = view.findViewById(ViewIds.recycler_suggestions);
		setupRecyclerView();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (!disposables.isDisposed()) {
			// Cancels any search still delivering suggestions to the adapter of the destroyed
			// view.
			disposables.dispose();
		}

		hideKeyboard();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ScreenTracker.INSTANCE.track(getContext(), "SF_Search");
		presenter.setupToolbar();
	}

	@Override
	public void showError() {
		// Skips the toast when the fragment is detached, because the error callback arrives
		// asynchronously.
		if (isAdded() && getContext() != null) {
			Toast.makeText(getContext(), getContext().getString(StationFinderStringIds.stationfinder_error_fetching_data_title),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected SearchPresenter createPresenter() {
		return new SearchPresenterImpl(getActivity(), this);
	}

	public void setSelectionListener(SearchSelectionListener listener) {
		selectionListener = listener;
	}

	@Override
	public void onStationSelected(PlaceInfo place) {
        TrackingManager.getInstance().trackEnd(getContext());
		// Saving before leaving puts the place first in the recent list next time.
		// selectionListener is called without a check, so it must be set.
		presenter.saveRecentSearch(place);
		getFragmentManager().popBackStackImmediate();
		selectionListener.onStationSelected(place);
	}

	public void setEmptyListener(SearchEmptyListener emptyListener) {
		this.emptyListener = emptyListener;
	}

	@Override
	public void showSuggestion(PlaceInfo place) {
		suggestionAdapter.addPlace(place);
	}

	private void setupSearchView(final SearchView searchView) {

		// Iconified by default but expanded at once, so the search field opens ready for input.
		searchView.setIconifiedByDefault(true);
		searchView.setIconified(false);
		searchView.setQueryHint(getString(StationFinderStringIds.stationfinder_search_hint));
		suggestionAdapter.setShowHours(true);
		// The list starts with recent searches, shown with opening hours.
		suggestionAdapter.addPlaces(presenter.getRecentSearches());
		ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
		closeButton.setColorFilter(ContextCompat.getColor(getActivity(), StationFinderColors.bp_text_color_secondary));

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onQueryTextChange with an empty query, which makes the
				// presenter cancel and clear. The following lines then restore the recent list.
				// Hours are switched back on because that callback turned them off.
				searchView.setQuery("", true);
				disposables.clear();
				suggestionAdapter.setPlaces(new ArrayList<PlaceInfo>());
				suggestionAdapter.setShowHours(true);
				suggestionAdapter.addPlaces(presenter.getRecentSearches());
			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				// Search as you type: typed results are shown without hours.
				suggestionAdapter.setShowHours(false);
				// The presenter clears the list on every change and only queries at three
				// characters or more.
				presenter.search(disposables, query);
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String newText) {
				// A submitted query while the list is empty closes the search screen.
				if (suggestionAdapter != null && suggestionAdapter.getItemCount() == 0) {
					closeSearch();
				}
				return false;
			}
		});

		searchView.requestFocus();
		showKeyboard();
	}
}
