package com.bp.mobile.bpme.stationfinderlibrary.service;

import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The station search: stations nearest a point, at most limit of them, optionally only those
 * with all the given product and/or facility keys. The lists go as the presenter passes them:
 * getStationsByFacilities2 receives the product keys, getStationsByProducts2 the facility keys.
 */
public interface StationService {

    @GET("stations")
    Observable<Response<List<Station>>> getAllStations2(@Query("lat") String lat, @Query("lng") String lng, @Query("limit") String limit);

    @GET("stations")
    Observable<Response<List<Station>>> getStationsByFacilities2(@Query("lat") String lat, @Query("lng") String lng, @Query("limit") String limit, @Query("products") List<String> products);

    @GET("stations")
    Observable<Response<List<Station>>> getStationsByProducts2(@Query("lat") String lat, @Query("lng") String lng, @Query("limit") String limit, @Query("facilities") List<String> facilities);

    @GET("stations")
    Observable<Response<List<Station>>> getStationsByProductsAndFacilities2(@Query("lat") String lat, @Query("lng") String lng, @Query("limit") String limit, @Query("facilities") List<String> facilities, @Query("products") List<String> products);
}
