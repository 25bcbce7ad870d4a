package com.ralbelia.android.core.graphapi

import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody

import oc.i_2

import qn.f_2
import qn.s_2
import qn.t_2

interface FacebookBusinessMediaApi {

    /**
     * The version is pinned in the path. Unlike the Basic Display request, this asks for
     * media_product_type and takes no limit. Children are expanded inline.
     */
    @f_2("v10.0/{business_account_id}/media?fields=id,timestamp,username,caption,media_product_type,media_type,media_url,thumbnail_url,permalink,children{id,username,timestamp,media_type,media_url,thumbnail_url,permalink}")
    fun getInstagramMedia(@s_2("business_account_id") businessAccountId : String,
                          @t_2("access_token") accessToken: String): i_2<BasicDisplayPreviewInstagramResponseBody>

}
