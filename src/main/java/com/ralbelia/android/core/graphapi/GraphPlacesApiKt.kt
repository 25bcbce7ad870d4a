/*
 * Query parameter names and field selectors for place requests; FIELD_PAGE uses nested-field
 * syntax to request only the linked page's id.
 */
@file:JvmName("GraphPlacesApiKt")

package com.ralbelia.android.core.graphapi

const val QUERY_SEARCH_TEXT = "q"
const val QUERY_ACCESS_TOKEN = "access_token"
const val QUERY_FIELDS = "fields"

const val QUERY_CENTER = "center"
const val QUERY_DISTANCE = "distance"

const val QUERY_CURSOR = "after"
const val QUERY_LIMIT = "limit"

const val FIELD_ID = "id"
const val FIELD_NAME = "name"
const val FIELD_LOCATION = "location"
const val FIELD_PAGE = "page{id}"
