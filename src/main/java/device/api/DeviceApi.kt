/*
 * Declares a Retrofit endpoint that fetches the device list as a single RxJava result.
 */
package device.api

import me.draviza.latergramme.mvvm.sytaro.publishmethod.domain.DeviceListResponse
import io.reactivex.Single
import retrofit2.http.GET

interface DeviceApi {
    @GET("devices")
    fun getDevices(): Single<DeviceListResponse>
}
