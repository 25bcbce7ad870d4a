/*
 * Retrofit suspend endpoint that PUTs a PostLocationTag to grams/{id}. It returns nothing, so the
 * caller sees only completion or a thrown error.
 */
package com.ralbelia.android.core.services.post

import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.PUT

interface LocationApi {

    @PUT("grams/{id}")
    suspend fun updatePostLocationTag(
        @Path("id") id: String,
        @Body locationTag: PostLocationTag
    )
}
