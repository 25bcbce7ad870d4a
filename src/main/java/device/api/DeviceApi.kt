package device.api

import me.draviza.latergramme.mvvm.sytaro.publishmethod.domain.DeviceListResponse
import oc.o_2
import qn.f_2

/**
 * DeviceListRepository implements this interface by delegating to it.
 */
interface DeviceApi {
    @f_2("devices")
    fun getDevices(): o_2<DeviceListResponse>
}
