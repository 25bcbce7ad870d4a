/*
 * Turns each remote data source call into a flow that emits at most one value: the suggestion list
 * on success or a repository error on failure. Both flows run their remote call on the injected
 * dispatcher through flowOn. Being cold flows, they repeat the call on every collection.
 */
package com.ralbelia.android.core.hashTagSuggestions.domain

import com.ralbelia.android.core.hashTagSuggestions.remote.HashtagSuggestionRemoteDataSource
import com.ralbelia.android.core.hashTagSuggestions.remote.model.AutomaticallyHashtagSuggestionsRequest
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagPostRequest
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestions
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Passing a different dispatcher changes where the remote calls run; it defaults to
 * Dispatchers.IO.
 */
class HashtagSuggestionRepositoryImpl(
    val remoteDataSource: HashtagSuggestionRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : HashtagSuggestionRepository {

    override suspend fun autoGetHashtags(
        caption: String,
        socialProfileId: String
    ): Flow<RepositoryRemoteResult<List<HashtagSuggestions>>> = flow {
        // The caption and profile id go into the request as its post field.
        val automaticallyHashtagSuggestionRequest = AutomaticallyHashtagSuggestionsRequest(
            post = HashtagPostRequest(caption, socialProfileId)
        )
        val result = remoteDataSource.autoGetHashtag(
            automaticallyHashtagSuggestionRequest
        )
        // A remote error is rebuilt as Other, keeping only its throwable. Any other RemoteResult
        // variant emits nothing, so the flow completes empty.
        when (result) {
            is RemoteResult.Success -> emit(
                RepositoryRemoteResult.Success(result.value.hashtagSuggestionsList)
            )
            is RemoteResult.Error -> emit(
                RepositoryRemoteResult.Error(
                    Other(throwable = result.remoteError.throwable)
                )
            )
            else -> Unit
        }

    }.flowOn(ioDispatcher)

    override suspend fun getHashtags(
        queryTag: String
    ): Flow<RepositoryRemoteResult<List<HashtagSuggestions>>> = flow {
        val result = remoteDataSource.getHashtags(queryTag)
        // Unlike autoGetHashtags, the remote error is passed on unchanged. Other variants again
        // leave the flow empty.
        when (result) {
            is RemoteResult.Success -> emit(
                RepositoryRemoteResult.Success(result.value.hashtagSuggestionsList)
            )
            is RemoteResult.Error -> emit(RepositoryRemoteResult.Error(remoteError = result.remoteError))
            else -> Unit
        }

    }.flowOn(ioDispatcher)
}
