package com.ralbelia.android.core.graphapi

import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody

import oc.i_2

import qn.f_2
import qn.t_2

interface InstagramBasicDisplayApi {

    /**
     * "me" is the account that owns the access token, and limit caps the page size.
     */
    @f_2("me/media?fields=id,timestamp,username,caption,media_type,media_url,thumbnail_url,permalink,children{id,username,timestamp,media_type,media_url,thumbnail_url,permalink}")
    fun getPreviewGramsSource2(
            @t_2("access_token") accessToken: String,
            @t_2("limit") limit: Int): i_2<BasicDisplayPreviewInstagramResponseBody>

}
