package com.bp.mobile.bpme.commonlibrary.api.model

import o.JsonFieldName

/**
 * Object for urls response.
 */
data class Urls(
    @field:JsonFieldName(read = "enterprise")
    var enterprise: String,

    @field:JsonFieldName(read = "metadata")
    var metadata: String,

    @field:JsonFieldName(read = "partner")
    var partner: String,

    @field:JsonFieldName(read = "rest")
    var rest: String,

    @field:JsonFieldName(read = "sobjects")
    var sobjects: String,

    @field:JsonFieldName(read = "search")
    var search: String,

    @field:JsonFieldName(read = "query")
    var query: String,

    @field:JsonFieldName(read = "recent")
    var recent: String,

    @field:JsonFieldName(read = "tooling_soap")
    var toolingSoap: String,

    @field:JsonFieldName(read = "tooling_rest")
    var toolingRest: String,

    @field:JsonFieldName(read = "profile")
    var profile: String,

    @field:JsonFieldName(read = "feeds")
    var feeds: String,

    @field:JsonFieldName(read = "groups")
    var groups: String,

    @field:JsonFieldName(read = "users")
    var users: String,

    @field:JsonFieldName(read = "feed_items")
    var feedItems: String,

    @field:JsonFieldName(read = "feed_elements")
    var feedElements: String,

    @field:JsonFieldName(read = "custom_domain")
    var customDomain: String
)
