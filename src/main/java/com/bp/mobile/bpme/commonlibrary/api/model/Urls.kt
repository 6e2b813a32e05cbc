package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * Object for urls response.
 */
data class Urls(
    @field:SerializedName("enterprise")
    var enterprise: String,

    @field:SerializedName("metadata")
    var metadata: String,

    @field:SerializedName("partner")
    var partner: String,

    @field:SerializedName("rest")
    var rest: String,

    @field:SerializedName("sobjects")
    var sobjects: String,

    @field:SerializedName("search")
    var search: String,

    @field:SerializedName("query")
    var query: String,

    @field:SerializedName("recent")
    var recent: String,

    @field:SerializedName("tooling_soap")
    var toolingSoap: String,

    @field:SerializedName("tooling_rest")
    var toolingRest: String,

    @field:SerializedName("profile")
    var profile: String,

    @field:SerializedName("feeds")
    var feeds: String,

    @field:SerializedName("groups")
    var groups: String,

    @field:SerializedName("users")
    var users: String,

    @field:SerializedName("feed_items")
    var feedItems: String,

    @field:SerializedName("feed_elements")
    var feedElements: String,

    @field:SerializedName("custom_domain")
    var customDomain: String
)
