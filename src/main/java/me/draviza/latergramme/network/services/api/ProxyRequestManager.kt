/*
 * Implements ProxyApiService by forwarding to ProxyApi and fixing the threads. Each request is
 * subscribed on the io scheduler and delivered on the main-thread scheduler, both taken from
 * RxScheduler.
 */
package me.draviza.latergramme.network.services.api

import scheduling.RxScheduler
import io.reactivex.rxjava3.core.Single
import com.ralbelia.android.core.services.pinterest.BoardItemResponse
import com.ralbelia.android.core.services.pinterest.BoardResponse

class ProxyRequestManager(
    private val api: ProxyApi,
    private val rxScheduler: RxScheduler
) : ProxyApiService {

    override fun getPinterestBoards(accessToken: String?): Single<BoardResponse> {
        // The Single is lazy, so no request is sent until something subscribes.
        return api.getPinterestBoards(accessToken)
            .subscribeOn(rxScheduler.io)
            .observeOn(rxScheduler.mainThread)
    }

    override fun getPinterestBoard(id: String, accessToken: String?): Single<BoardItemResponse> {
        return api.getPinterestBoard(id, accessToken)
            .subscribeOn(rxScheduler.io)
            .observeOn(rxScheduler.mainThread)
    }


}
