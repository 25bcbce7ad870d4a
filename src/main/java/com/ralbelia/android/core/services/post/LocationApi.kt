package com.ralbelia.android.core.services.post

import qn.Body
import qn.Path
import qn.p_2

interface LocationApi {

    /**
     * The id fills grams/{id} and locationTag is sent as the body.
     */
    @p_2("grams/{id}")
    suspend fun updatePostLocationTag(
        @Path("id") id: String,
        @Body locationTag: PostLocationTag
    )
}
