/*
 * Runs a places search through the Graph places API and returns the outcome as a Single.
 * setAccessToken must be called first; otherwise search fails at once with
 * MissingAccessTokenException and makes no API call. The parameters are flattened into a query
 * map, and an empty data list is turned into NoResultsFoundException. The request runs on the
 * scheduler's newThread, and results arrive on mainThread.
 */
package com.ralbelia.android.core.sytaro.locationsearch.domain

import com.ralbelia.android.core.graphapi.GraphErrorResumeFunction
import com.ralbelia.android.core.graphapi.GraphPlacesApi
import com.ralbelia.android.core.graphapi.PlacesSearchResponse
import com.ralbelia.android.core.scheduler.RxScheduler
import io.reactivex.Single

interface PlacesSearchRequestManager {
    fun search(param: PlacesSearchRequestParam): Single<PlacesSearchResponse>
    fun setAccessToken(accessToken: String?)

    class Default(private val api: GraphPlacesApi, private val rxScheduler: RxScheduler) : PlacesSearchRequestManager {
        private var accessToken: String? = null

        private fun buildQueryMap(param: PlacesSearchRequestParam): Map<String, String> {
            val map = mutableMapOf<String, String>()
            map["fields"] = param.fields
            param.centeredAt?.let {
                // A center of 1.5 and 2.0 is sent as "1.5,2.0", latitude first.
                map["center"] = "${it.first},${it.second}"
                // Distance is sent only with a center, so a distance without centeredAt is
                // dropped.
                param.distance?.let { map["distance"] = "$it" }
            }
            param.pageLimit?.let { map["limit"] = "$it" }
            param.afterCursor?.let { map["after"] = it }
            return map
        }

        private fun checkForEmptyResponse(res: PlacesSearchResponse): Single<PlacesSearchResponse> {
            if (res.data.isEmpty())
                return Single.error(NoResultsFoundException())
            return Single.just(res)
        }

        override fun search(param: PlacesSearchRequestParam): Single<PlacesSearchResponse> {
            // Copying the field to a local keeps the null check and the call on the same value.
            val accessToken = accessToken
                ?: return Single.error(MissingAccessTokenException())

            val fields = buildQueryMap(param)
            // onErrorResumeNext comes before flatMap, so GraphErrorResumeFunction never sees the
            // NoResultsFoundException raised by the empty check.
            return api.searchPlace(param.searchText, accessToken, fields)
                .onErrorResumeNext(GraphErrorResumeFunction())
                .flatMap { checkForEmptyResponse(it) }
                .subscribeOn(rxScheduler.newThread)
                .observeOn(rxScheduler.mainThread)
        }

        override fun setAccessToken(accessToken: String?) {
            this.accessToken = accessToken
        }
    }
}
