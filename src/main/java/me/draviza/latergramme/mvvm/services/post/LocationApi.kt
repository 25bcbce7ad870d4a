/*
 * Declares one suspending Retrofit call that sends a PostLocationTag as the request body, with the
 * id filling the {id} path segment.
 */
package me.draviza.latergramme.mvvm.services.post

import lm.p_2
import retrofit2.http.Body
import retrofit2.http.Path

interface LocationApi {

    @p_2("grams/{id}")
    suspend fun updatePostLocationTag(
        @Path("id") id: String?,
        @Body location: PostLocationTag
    )
}
