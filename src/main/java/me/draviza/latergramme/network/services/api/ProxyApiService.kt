/*
 * Lets callers depend on the Pinterest board lookups without depending on Retrofit.
 * ProxyRequestManager implements it over ProxyApi.
 */
package me.draviza.latergramme.network.services.api

import io.reactivex.rxjava3.core.Single
import com.ralbelia.android.core.services.pinterest.BoardItemResponse
import com.ralbelia.android.core.services.pinterest.BoardResponse

interface ProxyApiService {
    fun getPinterestBoards(accessToken: String?): Single<BoardResponse>

    fun getPinterestBoard(id: String, accessToken: String?): Single<BoardItemResponse>
}
