/*
 * Answers station queries by forwarding each one unchanged to a Retrofit-built StationService.
 * Place autocomplete goes instead to a new PlacesAutocompleteSearch on each call. Because the
 * class implements StationService itself, it can stand wherever that interface is expected. The
 * shared instance comes from getInstance().
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo;
import com.bp.mobile.bpme.stationfinderlibrary.places.PlacesAutocompleteSearch;
import com.bp.mobile.bpme.stationfinderlibrary.service.StationService;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The station finder's searches: stations through the station service, places through the Places
 * autocomplete search. One instance for the app.
 */
public class PlacesSearchService implements StationService {

    private static final String BASE_URL = "https://stationfinder.example/v1/";
    /**
     * Created lazily on the first getInstance() call and kept for the life of the process.
     */
    private static PlacesSearchService instance;

    /**
     * Built once per instance, when the instance is constructed. Gson parses the JSON bodies, and
     * the RxJava2 adapter lets the interface methods return Observables. The base URL goes through
     * ServerUrls.resolve first, and Retrofit needs the resulting base URL to end with a slash.
     */
    private final StationService stationService = new Retrofit.Builder()
            .baseUrl(ServerUrls.resolve(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(StationService.class);

    /**
     * Synchronized on the class, so two threads calling at once cannot each create an instance.
     * Every later call returns the same object.
     */
    public static synchronized PlacesSearchService getInstance() {
        if (instance == null) {
            instance = new PlacesSearchService();
        }
        return instance;
    }

    /**
     * Each call returns a PublishSubject, which is hot. A subscriber attached after results are
     * emitted does not see them.
     */
    public PublishSubject<PlaceInfo> search(String query, PlacesClient placesClient) {
        return new PlacesAutocompleteSearch().searchPlaces(query, placesClient);
    }

    /**
     * Each of these four methods returns Retrofit's Observable as is, so no request is sent until
     * it is subscribed. The lat, lng and limit strings and the lists are sent in the positions the
     * caller gave them.
     */
    @Override
    public Observable<Response<List<Station>>> getAllStations2(String lat, String lng, String limit) {
        return stationService.getAllStations2(lat, lng, limit);
    }

    @Override
    public Observable<Response<List<Station>>> getStationsByFacilities2(String lat, String lng, String limit, List<String> products) {
        return stationService.getStationsByFacilities2(lat, lng, limit, products);
    }

    @Override
    public Observable<Response<List<Station>>> getStationsByProducts2(String lat, String lng, String limit, List<String> facilities) {
        return stationService.getStationsByProducts2(lat, lng, limit, facilities);
    }

    @Override
    public Observable<Response<List<Station>>> getStationsByProductsAndFacilities2(String lat, String lng, String limit, List<String> facilities, List<String> products) {
        return stationService.getStationsByProductsAndFacilities2(lat, lng, limit, facilities, products);
    }
}
