/*
 * Declares the Retrofit endpoints that list a user's linked loyalty cards, create or remove the
 * primary card link, and remove a linked card. Retrofit builds the implementation, and
 * RewardsManager creates it with a base URL that these relative paths resolve against.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api

import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.CreatePrimaryCardLinkRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.CreatePrimaryCardLinkResponse
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.GetLinkedCardsRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.RemoveLinkedCardRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.RemoveLinkedCardResponse
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.RemovePrimaryCardLinkRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink.RemovePrimaryCardLinkResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method posts its request object as the body and returns a Single that emits one response or
 * fails; being internal, it is reachable only inside this module.
 */
internal interface LoyaltyApi {

    // Get Linked Cards
    @POST("linkedcards")
    fun getLinkedCardsList(@Body request: GetLinkedCardsRequest): Single<GetLinkedCardsResponse>

    // Create Primary Card Link
    @POST("createprimarybpmeccardlink")
    fun createPrimaryCardLink(@Body request: CreatePrimaryCardLinkRequest): Single<CreatePrimaryCardLinkResponse>

    // Remove Primary Card Link
    @POST("removeprimarybpmeccardlink")
    fun removePrimaryCardLink(@Body request: RemovePrimaryCardLinkRequest): Single<RemovePrimaryCardLinkResponse>

    // Remove Linked Card Link
    @POST("removelinkedcc")
    fun removeLinkedCardLink(@Body request: RemoveLinkedCardRequest): Single<RemoveLinkedCardResponse>

}
