/*
 * Declares two suspend calls that each return a flow of hashtag suggestion results: one built from
 * a caption and a social profile id, one from a query tag.
 */
package com.ralbelia.android.core.hashTagSuggestions.domain

import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestions
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.Flow

interface HashtagSuggestionRepository {

    suspend fun autoGetHashtags(
        caption: String,
        socialProfileId: String,
    ): Flow<RepositoryRemoteResult<List<HashtagSuggestions>>>


    suspend fun getHashtags(
        queryTag: String,
    ): Flow<RepositoryRemoteResult<List<HashtagSuggestions>>>
}
