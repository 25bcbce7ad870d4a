/*
 * Gson-parsed response carrying the device list under the "devices" key; @Keep stops shrinking
 * from removing it.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.Devices

@Keep
class DeviceListResponse(
	@SerializedName("devices") val devices: List<Devices>
)
