/*
 * Tests the place search screen, hosted in StationHost, against the test server. The first test
 * saves a recent search and checks that it is the only suggestion at first. It then types "navy",
 * waits for one result named Navy Pier, and clicks it. Finally it checks that the selection
 * listener received the place with its latitude and that the place is now first among the recent
 * searches, ahead of Home. The second test shows that a submit keeps the screen on top while a
 * place is listed, and that with none listed the screen is popped and the empty listener is
 * called. The search field is found by walking the view tree.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;
import com.bp.mobile.bpme.stationfinderlibrary.search.PlacesSearchDataSource;
import com.bp.mobile.bpme.stationfinderlibrary.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Place search: the typed text finds places of the place server; the one picked is remembered; a submit with nothing listed closes it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Depth-first search: returns the view itself if it is a SearchView, otherwise the first match
     * among its children in order, otherwise null; a null result would make the caller's setQuery
     * throw.
     */
    private static SearchView searchView(View v) {
        if (v instanceof SearchView) return (SearchView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTypedPlaceIsFoundPickedAndRemembered() throws Exception {
        StationHost.startServer();
        StationHost host = Robolectric.buildActivity(StationHost.class).setup().get();
        PlaceInfo home = new PlaceInfo();
        home.name = "Home";
        home.address = "1 Home St";
        PlacesSearchDataSource recents = new PlacesSearchDataSource();
        // With one saved recent search, the empty query shows exactly that one suggestion, as the
        // count below checks.
        recents.saveRecentSearch(host, home);
        List<PlaceInfo> picked = new ArrayList<>();
        SearchFragment search = SearchFragment.newInstance();
        search.setSelectionListener(picked::add);
        search.setEmptyListener(() -> { });
        // Added on the back stack so a later submit can pop it. StationHost.addFragment uses
        // commit, so Ui.settle is needed before the views exist.
        host.addFragment(search, true, 0);
        Ui.settle(host);
        RecyclerView list = host.findViewById(ViewIds.recycler_suggestions);
        assertEquals(1, list.getAdapter().getItemCount());

        // The false argument types the text without submitting. Results arrive asynchronously, so
        // the test polls for them.
        searchView(host.getWindow().getDecorView()).setQuery("navy", false);
        // Waits for the adapter count, a laid-out child and that child's name, so the row that is
        // clicked next exists and is the right one.
        StationHost.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(ViewIds.text_name)).getText().toString().equals("Navy Pier"));
        list.getChildAt(0).performClick();

        assertEquals("Navy Pier", picked.get(0).name);
        // The expected latitude of the picked place; the 1e-9 tolerance makes the check
        // effectively exact.
        assertEquals(41.8917, picked.get(0).latLng.latitude, 1e-9);
        // The pick is saved as a recent search, placed ahead of the older Home entry.
        assertEquals("Navy Pier", recents.getRecentSearches(host).get(0).name);
        assertEquals("Home", recents.getRecentSearches(host).get(1).name);
    }

    @Test
    public void aSubmitKeepsTheSearchWhilePlacesAreListedAndClosesItWhenNoneAre() throws Exception {
        StationHost.startServer();
        StationHost host = Robolectric.buildActivity(StationHost.class).setup().get();
        // A one-element array lets the lambda set the flag.
        boolean[] toldEmpty = {false};
        SearchFragment search = SearchFragment.newInstance();
        search.setSelectionListener(place -> { });
        search.setEmptyListener(() -> toldEmpty[0] = true);
        host.addFragment(search, true, 0);
        Ui.settle(host);
        RecyclerView list = host.findViewById(ViewIds.recycler_suggestions);
        SearchView field = searchView(host.getWindow().getDecorView());

        field.setQuery("navy", false);
        StationHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A submit while one place is listed leaves the search fragment on top.
        field.setQuery("navy", true);
        Ui.settle(host);
        assertEquals(search, host.top());

        field.setQuery("zzzz", false);
        StationHost.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // A submit with nothing listed pops the fragment, leaving the container empty, and the
        // empty listener fires.
        field.setQuery("zzzz", true);
        Ui.settle(host);
        assertEquals(null, host.top());
        assertEquals(true, toldEmpty[0]);
    }
}
