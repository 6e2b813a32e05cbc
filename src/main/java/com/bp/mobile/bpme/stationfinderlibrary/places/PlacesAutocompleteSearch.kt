/*
 * Turns a text query into a stream of place details. searchPlaces requests autocomplete
 * predictions, then fetchPlaceDetails starts one detail fetch per prediction, and each successful
 * fetch is pushed into one shared PublishSubject as a PlaceInfo. The subject completes after the
 * last fetch finishes, or at once when there are no predictions. It errors on an autocomplete
 * failure or on the first fetch failure. Each outcome also sends a TrackingManager event carrying
 * the current formatted time.
 */
package com.bp.mobile.bpme.stationfinderlibrary.places

import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.stationfinderlibrary.autocomplete.AutocompleteRequestFactory
import com.bp.mobile.bpme.stationfinderlibrary.place.PlaceInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

class PlacesAutocompleteSearch {

    private val logTag = PlacesAutocompleteSearch::class.java.name

    /**
     * Written through setPendingSearch, and also set and cleared inside a single fetch-failure
     * callback.
     */
    private var hasPendingSearch: Boolean = false

    fun setPendingSearch(pending: Boolean) {
        hasPendingSearch = pending
    }

    /**
     * The subject is returned before any task callback has delivered, and a PublishSubject does
     * not replay, so callers must subscribe before results arrive to see them.
     */
    fun searchPlaces(query: String, placesClient: PlacesClient): PublishSubject<PlaceInfo> {
        val publisher: PublishSubject<PlaceInfo> = PublishSubject.create()

        placesClient.findAutocompletePredictions(AutocompleteRequestFactory().buildRequest(query))
                .addOnSuccessListener { response ->
                    fetchPlaceDetails(response.autocompletePredictions, placesClient, publisher)
                    // Runs after fetchPlaceDetails has started the fetches, or has already
                    // completed the subject for an empty list. For example, 4 predictions are
                    // tracked as "4", while none are tracked with the getRegionCode value, the
                    // time and the query.
                    if (response.autocompletePredictions.size > 0) {
                        TrackingManager.getInstance()
                                .trackPlacesFinder(MainAPI.getInstance().paymentSource.context, response.autocompletePredictions.size.toString())
                    } else {
                        TrackingManager.getInstance().trackGroupEnd(MainAPI.getInstance().paymentSource.context, getRegionCode(), DateHelper.currentFormattedDateTime(), query)
                    }
                }
                .addOnFailureListener { e ->
                    publisher.onError(e)
                    TrackingManager.getInstance().trackTiming(MainAPI.getInstance().paymentSource.context, getRegionCode(), DateHelper.currentFormattedDateTime())
                }

        return publisher
    }

    /**
     * Runs all fetches in parallel; PlaceDetailsListener emits each result, and the countdown ends
     * the subject.
     */
    private fun fetchPlaceDetails(predictions: List<AutocompletePrediction>, placesClient: PlacesClient, publisher: PublishSubject<PlaceInfo>) {
        if (predictions.isNotEmpty()) {
            // Shared by every prediction's complete listener, and decrementAndGet returns the new
            // value. With 3 predictions the count goes 2, 1, 0, so only the last fetch to finish
            // completes the subject.
            val remainingFetches = AtomicInteger(predictions.size)
            predictions.forEach { prediction ->
                placesClient.fetchPlace(buildFetchRequest(prediction.placeId))
                        .addOnSuccessListener(PlaceDetailsListener(prediction, this, placesClient, publisher, predictions))
                        .addOnFailureListener { exception ->
                            if (!publisher.hasThrowable() && !publisher.hasComplete()) {
                                // Guarded so a second failing fetch does not signal a terminal
                                // event twice.
                                publisher.onError(exception)
                            }
                            setPendingSearch(true)

                            // Checked when the failure arrives, and then cleared, so one failure
                            // is tracked once.
                            if (hasPendingSearch) {
                                hasPendingSearch = false
                                TrackingManager.getInstance().trackPlaceDetailsFailed(MainAPI.getInstance().paymentSource.context, getRegionCode(), DateHelper.currentFormattedDateTime())
                            }
                        }
                        .addOnCompleteListener {
                            // Complete listeners fire on success and on failure alike, so each
                            // prediction counts down exactly once.
                            if (remainingFetches.decrementAndGet() == 0) {
                                publisher.onComplete()
                            }
                        }
            }
        } else {
            // No fetches run here, so the subject completes before searchPlaces sends its tracking
            // call.
            publisher.onComplete()
        }
    }

    /**
     * Only these five fields are requested, so any other field comes back unset on the Place given
     * to PlaceInfo.fromPlace.
     */
    private fun buildFetchRequest(placeId: String): FetchPlaceRequest {
        return FetchPlaceRequest
                .builder(placeId, listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                .build()
    }

    /**
     * Returns IdTokenReader.getUserId for the payment source's context; every tracking call here
     * passes it.
     */
    private fun getRegionCode(): String {
        return IdTokenReader.getUserId(MainAPI.getInstance().paymentSource.context)
    }

    private class PlaceDetailsListener(
            private val prediction: AutocompletePrediction,
            private val search: PlacesAutocompleteSearch,
            placesClient: PlacesClient,
            private val publisher: PublishSubject<PlaceInfo>,
            private val predictions: List<AutocompletePrediction>
    ) : OnSuccessListener<FetchPlaceResponse> {

        override fun onSuccess(fetchPlaceResponse: FetchPlaceResponse) {
            val place = fetchPlaceResponse.place
            Logger.info(search.logTag, "Complete result found for: $place")
            val placeInfo = PlaceInfo.fromPlace(place)
            publisher.onNext(placeInfo)

            // The publisher is completed once every prediction's fetch has finished.
        }
    }
}
