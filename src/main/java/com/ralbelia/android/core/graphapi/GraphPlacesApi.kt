/*
 * Retrofit interface for searching places by text and fetching one place node by id, each taking
 * an access token plus extra query pairs.
 */
package com.ralbelia.android.core.graphapi

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GraphPlacesApi {

    /**
     * Unversioned path, unlike getPlaceInfo's v3.2 path.
     */
    @GET("pages/search")
    fun searchPlace(@Query(QUERY_SEARCH_TEXT) searchText: String,
                    @Query(QUERY_ACCESS_TOKEN) token: String,
                    @QueryMap options: Map<String, String>
    ): Single<PlacesSearchResponse>

    @GET("v3.2/{id}")
    fun getPlaceInfo(@Path("id") id: String,
                     @Query(QUERY_ACCESS_TOKEN) token: String,
                     @QueryMap options: Map<String, String>
    ): Single<PlaceInfoNode>

}
