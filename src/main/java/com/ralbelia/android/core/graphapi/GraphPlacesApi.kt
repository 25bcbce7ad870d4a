package com.ralbelia.android.core.graphapi

import oc.o_2

import qn.f_2
import qn.s_2
import qn.t_2
import qn.u_2

interface GraphPlacesApi {

    /**
     * The path has no version. Extra query parameters such as fields, center, distance, limit and
     * after go in options.
     */
    @f_2("pages/search")
    fun searchPlace(@t_2(QUERY_SEARCH_TEXT) searchText: String,
                    @t_2(QUERY_ACCESS_TOKEN) token: String,
                    @u_2 options: Map<String, String>
    ): o_2<PlacesSearchResponse>

    /**
     * Pinned to v3.2, unlike search.
     */
    @f_2("v3.2/{id}")
    fun getPlaceInfo(@s_2("id") id: String,
                     @t_2(QUERY_ACCESS_TOKEN) token: String,
                     @u_2 options: Map<String, String>
    ): o_2<PlaceInfoNode>

}
