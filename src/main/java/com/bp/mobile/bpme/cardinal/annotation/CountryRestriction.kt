package com.bp.mobile.bpme.cardinal.annotation

/**
 * Marks the annotated function as restricted to the given countries.
 *
 * @param countries codes of the allowed countries
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CountryRestriction(
    val countries: Array<String>
)
