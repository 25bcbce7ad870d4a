package com.ralbelia.android.core.account.api

import com.ralbelia.android.core.account.model.ListMediaItemsResponse

import qn.f_2
import qn.t_2
import qn.u_2

interface MediaLibraryApi {

    /**
     * Suspend call. filters are string key/value pairs, and labelIds are passed under the name
     * "label_ids[]".
     */
    @f_2("media_items")
    suspend fun getMedia(
        @u_2 filters: Map<String, String>,
        @t_2("label_ids[]") labelIds: List<Int>
    ): ListMediaItemsResponse
}
