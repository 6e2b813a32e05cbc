/*
 * Wraps the loyalty endpoints in Rx calls that read linked cards, answer yes/no checks and report
 * fast-link outcomes. Each call builds a fresh LoyaltyApi service through ApiClientFactory against
 * one shared base URL. The linked-card calls share LoyaltyCardCache: loyaltyCards holds the last
 * fetched list, and isEnabled set to true makes getLinkedCards2 fetch again. createPrimaryCard
 * reports its outcome on the session's user account event stream rather than through its result.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api

import android.content.Context

import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse
import com.bp.mobile.bpme.commonlibrary.model.LinkedCards
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.commonlibrary.utils.state2.LoyaltyCardCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.CreatePrimaryCardLinkRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.GetLinkedCardsRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.RemoveLinkedCardRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.RemovePrimaryCardLinkRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest

import io.reactivex.Completable
import io.reactivex.Single

object RewardsManager {

    // Remove linked card
    fun removeLinkedCard(loyaltyId: LoyaltyId): Single<Boolean> {
        // The filters turn the Single into a Maybe, and isEmpty emits true when either filter
        // drops the response. So the result is false only when responseStatus is true and
        // errorCode is one of the two codes; a false status gives true, and request errors pass
        // through.
        return ApiClientFactory.createService(
            LoyaltyApi::class.java,
            "https://eu-api.loyalty.example/loyality-xapi/v1/"
        )
            .removeLinkedCardLink(RemoveLinkedCardRequest(loyaltyId))
            .filter { removedCardResponse -> removedCardResponse.responseDetails?.responseStatus == true }
            .filter { removedCardResponse ->
                removedCardResponse.responseDetails?.errorCode == "LOYALTY_ID_NOT_FASTLINKED" ||
                    removedCardResponse.responseDetails?.errorCode == "LOYALTY_ID_NOT_FOUND_ERROR"
            }
            .isEmpty
    }

    // Remove primary card
    fun removePrimaryCard(loyaltyId: LoyaltyId): Single<Boolean> {
        // Same shape with one code: a true status together with LOYALTY_ID_NOT_FASTLINKED gives
        // false, and anything else gives true.
        return ApiClientFactory.createService(
            LoyaltyApi::class.java,
            "https://eu-api.loyalty.example/loyality-xapi/v1/"
        )
            .removePrimaryCardLink(RemovePrimaryCardLinkRequest(loyaltyId))
            .filter { removedCardResponse -> removedCardResponse.responseDetails?.responseStatus == true }
            .filter { removedCardResponse ->
                removedCardResponse.responseDetails?.errorCode == "LOYALTY_ID_NOT_FASTLINKED"
            }
            .isEmpty
    }

    // Serves the cached cards unless the cache is flagged for a refresh
    fun getLinkedCards2(context: Context): Single<GetLinkedCardsResponse> {
        return when {
            // A null list means nothing is cached yet, and isEnabled true forces a fetch even when
            // a list is held. The served response always reports status true, with empty strings
            // for both text arguments.
            LoyaltyCardCache.loyaltyCards != null && !LoyaltyCardCache.isEnabled ->
                Single.just(GetLinkedCardsResponse(
                    LinkedCards(
                        true,
                        "",
                        "",
                        LoyaltyCardCache.loyaltyCards!!
                    )
                ))
            else -> {
                fetchLinkedCards(context)
                    .doOnSuccess { linkedCardListResponse ->
                        LoyaltyCardCache.loyaltyCards =
                            linkedCardListResponse.linkedCardList?.linkedCards
                        // A false or missing status keeps the cache flagged, so the next call
                        // fetches again, while the list, possibly null, is still stored; a failed
                        // request sets the flag too.
                        LoyaltyCardCache.isEnabled =
                            linkedCardListResponse.linkedCardList?.responseStatus != true
                    }
                    .doOnError { LoyaltyCardCache.isEnabled = true }
            }
        }
    }
    /**
     * Stores the fetched list but leaves isEnabled unchanged.
     */
    private fun fetchAndCacheLinkedCards(context: Context): Single<GetLinkedCardsResponse> {
        return fetchLinkedCards(context)
            .doOnSuccess { linkedCardListResponse ->
                LoyaltyCardCache.loyaltyCards =
                    linkedCardListResponse.linkedCardList?.linkedCards
            }
    }

    private fun fetchLinkedCards(context: Context): Single<GetLinkedCardsResponse> {
        // The request carries the user id that IdTokenReader reads through the given context.
        return ApiClientFactory.createService(
            LoyaltyApi::class.java,
            "https://eu-api.loyalty.example/loyality-xapi/v1/"
        ).getLinkedCardsList(
            GetLinkedCardsRequest(SfIdRequest(IdTokenReader.getUserId(context)))
        )
    }

    fun checkLinkedCardsStatus(context: Context): Single<Boolean> {

        // Updates the cache as getLinkedCards2 does when it fetches. The result is false only when
        // responseStatus is exactly false, so a missing status or a missing list gives true.
        return fetchLinkedCards(context)
            .doOnSuccess { linkedCardListResponse ->
                LoyaltyCardCache.loyaltyCards =
                    linkedCardListResponse.linkedCardList?.linkedCards
                LoyaltyCardCache.isEnabled =
                    linkedCardListResponse.linkedCardList?.responseStatus != true
            }
            .doOnError { LoyaltyCardCache.isEnabled = true }
            .filter { linkedCardListResponse -> linkedCardListResponse.linkedCardList?.responseStatus == false }
            .isEmpty

    }

    fun hasNonFastLinkedCard(context: Context, loyaltyId: String): Single<Boolean> {
        // Gives false only when the status is true and the card with a matching loyaltyId has
        // fastLink false. A status other than true, or a fast-linked card, gives true. If no card
        // matches, first throws NoSuchElementException and the Single fails.
        return fetchAndCacheLinkedCards(context)
            .filter { linkedCardListResponse -> linkedCardListResponse.linkedCardList?.responseStatus == true }
            .map { linkedCardListResponse -> linkedCardListResponse.linkedCardList?.linkedCards }
            .map { linkedCards -> linkedCards!!.first { it.loyaltyId == loyaltyId } }
            .filter { linkedCard -> !linkedCard.fastLink }
            .isEmpty
    }

    /**
     * The Completable completes for any parsed response, whatever its status; it fails only when
     * the request fails, after FAST_LINK_ERROR is sent.
     */
    fun createPrimaryCard(loyaltyId: LoyaltyId) : Completable {
        return ApiClientFactory.createService(
            LoyaltyApi::class.java,
            "https://eu-api.loyalty.example/loyality-xapi/v1/"
        )
            .createPrimaryCardLink(CreatePrimaryCardLinkRequest(loyaltyId))
            .doOnSuccess {response ->
                // Nothing is reported when a failed response carries no error code
                when {
                    // Status is checked first, so a successful response reports success even when
                    // it also carries an error code.
                    response.responseDetails?.responseStatus == true ->
                        notifyWallet(FastLinkStatus.FAST_LINK_SUCCESS)
                    response.responseDetails?.errorCode == "CARD_ALREADY_FASTLINKED_TO_OTHER_PROFILE" ->
                        notifyWallet(FastLinkStatus.FAST_LINK_ALREADY_LINKED)
                    response.responseDetails?.errorCode != null ->
                        notifyWallet(FastLinkStatus.FAST_LINK_ERROR)
                }
            }
            .doOnError { notifyWallet(FastLinkStatus.FAST_LINK_ERROR) }
            .ignoreElement()

    }

    private fun notifyWallet(status: FastLinkStatus) {
        SessionManager.getInstance().userAccount.observeEvents().onNext(status)
    }
}
