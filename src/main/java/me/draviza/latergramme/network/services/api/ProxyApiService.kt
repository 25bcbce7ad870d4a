package me.draviza.latergramme.network.services.api

import io.reactivex.rxjava3.core.Single
import me.draviza.latergramme.mvvm.services.pinterest.BoardItemResponse
import me.draviza.latergramme.mvvm.services.pinterest.BoardResponse

/**
 * Pinterest board lookups through the proxy. The implementation decides which threads deliver the
 * results.
 */
interface ProxyApiService {
    fun getPinterestBoards(accessToken: String?): Single<BoardResponse>

    fun getPinterestBoard(id: String, accessToken: String?): Single<BoardItemResponse>
}
