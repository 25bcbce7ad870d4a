/*
 * Puts hashtag fetching behind RemoteResult, so callers get either a success or a typed error
 * value instead of exceptions; one call searches by query text and the other sends a caption
 * request.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote

import com.ralbelia.android.core.hashTagSuggestions.remote.model.AutomaticallyHashtagSuggestionsRequest
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestionsResponse
import com.ralbelia.android.core.network.RemoteResult

interface HashtagSuggestionRemoteDataSource {

    suspend fun getHashtags(query: String): RemoteResult<HashtagSuggestionsResponse>

    suspend fun autoGetHashtag(request: AutomaticallyHashtagSuggestionsRequest): RemoteResult<HashtagSuggestionsResponse>
}
