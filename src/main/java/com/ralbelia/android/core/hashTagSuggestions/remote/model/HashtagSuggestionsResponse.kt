/*
 * Holds the server's reply, which is the query string plus the suggestions listed under
 * hashtag_suggestions.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote.model

import com.google.gson.annotations.SerializedName

data class HashtagSuggestionsResponse(
    val query: String,
    @SerializedName("hashtag_suggestions") val hashtagSuggestionsList: List<HashtagSuggestions>
)
