/*
 * Declares the Retrofit calls for hashtag suggestions; both hit hashtag_suggestions.json, the GET
 * sending query_tag as a URL parameter and the POST sending a JSON body.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote

import com.ralbelia.android.core.hashTagSuggestions.remote.model.AutomaticallyHashtagSuggestionsRequest
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HashTagSuggestionApi {

    @GET("hashtag_suggestions.json")
    suspend fun getHashtagSuggestions(
        @Query("query_tag")
        queryTag: String
    ): HashtagSuggestionsResponse

    /**
     * Same path as the GET above, so only the HTTP method and the body tell the two calls apart.
     */
    @POST("hashtag_suggestions.json")
    suspend fun autoGetHashtagSuggestions(
        @Body
        request: AutomaticallyHashtagSuggestionsRequest
    ): HashtagSuggestionsResponse
}
