/*
 * Nests the device's registration token under "device" as "gcm_registration_id". setDeviceParam
 * replaces that nested object after construction.
 */
package me.draviza.latergramme.network.requestmodels

import com.google.gson.annotations.SerializedName

class FcmRequestParam(token: String) {

    @SerializedName("device")
    private var deviceParam: FcmDeviceParam

    init {
        deviceParam = FcmDeviceParam(token)
    }

    fun setDeviceParam(deviceParam: FcmDeviceParam) { this.deviceParam = deviceParam }

    class FcmDeviceParam(@SerializedName("gcm_registration_id") private val token: String)
}
