package com.ralbelia.android.core.services.media

import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import oc.o_2
import qn.DELETE
import qn.Path

interface MediaApi {

    /**
     * The id fills the {id} path segment.
     */
    @DELETE(value = "media_items/{id}")
    fun delete(@Path("id") id: String): o_2<MediaItemResponse>
}
