/*
 * Connects SearchFragment to PlacesSearchDataSource. For queries of three or more characters,
 * search runs the data source's stream and relays each PlaceInfo, error and completion to the view
 * on the main thread. The fragment passes in its CompositeDisposable, so a new query or a short
 * one cancels the running search. Recent-search reads and writes go straight to the data source
 * with the context given at construction.
 */
package com.bp.mobile.bpme.stationfinderlibrary.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchPresenterImpl extends BasePresenter<SearchResultsView> implements SearchPresenter {

	Context context;
	SearchDataSource dataSource;
	SearchResultsView view;

	public SearchPresenterImpl(Context context, SearchResultsView view) {
		this.context = context;
		this.view = view;
		dataSource = new PlacesSearchDataSource();
	}

	@Override
	public void search(CompositeDisposable disposable, String keyword) {
		// Every keystroke clears the list. For example, "ab" only clears and cancels, while "abc"
		// clears, cancels the previous search and starts a new one.
		view.clearResults();

		// Only queries of at least three characters are searched
		if (keyword.length() >= 3) {
			// Drops the previous query's subscription so its late results cannot mix into this
			// query's list.
			disposable.clear();
			view.hideProgress();
			// Work is subscribed on the io scheduler while results are observed on the main
			// thread, because the view callbacks update the UI.
			disposable.add(dataSource.searchStations(context, keyword)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new Consumer<PlaceInfo>() {
						@Override
						public void accept(@NonNull final PlaceInfo placeInfo) {
							view.showSuggestion(placeInfo);
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(@NonNull Throwable throwable) {
							// An error hides loading and shows the toast; completion only hides
							// loading.
							Logger.debug("SearchAutocompletePresenterImpl", throwable.getMessage());
							view.hideLoading();
							view.showError();
						}
					}, new Action() {
						@Override
						public void run() {
							view.hideLoading();
						}
					}));
		} else {
			view.hideLoading();
			if (disposable.size() >= 0 && !disposable.isDisposed()) {
				disposable.clear();
				view.clearResults();
			}
		}
	}

	@Override
	public void setupToolbar() {
		view.setupToolbar();
	}

	@Override
	public ArrayList<PlaceInfo> getRecentSearches() {
		return dataSource.getRecentSearches(context);
	}

	@Override
	public void saveRecentSearch(PlaceInfo newPlace) {
		dataSource.saveRecentSearch(context, newPlace);
	}
}
