/*
 * Wraps a DeviceApi and returns its device list unchanged. The request is subscribed on a new
 * thread and its result delivered on the main thread, so callers can update UI from the result
 * directly.
 */
package device.api

import com.ralbelia.android.core.scheduler.RxScheduler
import me.draviza.latergramme.mvvm.sytaro.publishmethod.domain.DeviceListResponse
import io.reactivex.Single

class DeviceListRepository(
    private val rxScheduler: RxScheduler,
    private val api: DeviceApi
) : DeviceApi {
    override fun getDevices(): Single<DeviceListResponse> {
        return api.getDevices()
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
    }
}
