package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

/**
 * Base of the loyalty XML answers to a card request and registration; its subclasses carry the
 * elements, callers use no members of it.
 */
abstract class BaseResponse
