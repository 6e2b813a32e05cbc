/*
 * Builds a fresh Retrofit client on each create call. Its Gson writes only those of
 * SalesforceContact's own fields whose names are in the list, so a PATCH carries just the named
 * fields. Nothing is cached between calls.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact
import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The contact service, whose JSON carries only the contact fields named (the ones being changed).
 */
class ExclusionApiFactory private constructor(private val retrofit: Retrofit) {

    fun getContactService(): ContactService = retrofit.create(ContactService::class.java)

    companion object {
        @JvmStatic
        fun create(baseUrl: String, fields: List<String>): ExclusionApiFactory {
            val gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
                // Matches Java field names, not serialized names. Fields inherited from a
                // superclass have another declaring class and are kept. For example, fields =
                // ["email"] writes only email, and an empty list drops every field the contact
                // class declares itself.
                override fun shouldSkipField(f: FieldAttributes): Boolean =
                    f.declaringClass == SalesforceContact::class.java && f.name !in fields

                // No type is skipped as a whole; only the per-field rule applies.
                override fun shouldSkipClass(clazz: Class<*>): Boolean = false
            }).create()
            return ExclusionApiFactory(
                Retrofit.Builder()
                    .baseUrl(ServerUrls.resolve(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            )
        }
    }
}
