/*
 * Declares a subclass of FilterFragment that adds no members or overrides.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites2

class FavouritesController : FilterFragment()
