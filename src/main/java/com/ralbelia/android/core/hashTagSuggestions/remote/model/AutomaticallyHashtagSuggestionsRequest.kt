/*
 * Wraps the post to be tagged under a JSON "post" key for the POST endpoint.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote.model

import com.google.gson.annotations.SerializedName

data class AutomaticallyHashtagSuggestionsRequest(
    @SerializedName("post") val post: HashtagPostRequest
)
