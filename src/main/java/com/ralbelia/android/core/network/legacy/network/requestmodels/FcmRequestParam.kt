/*
 * Request body that nests the FCM token under device, written as gcm_registration_id.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

import com.google.gson.annotations.SerializedName

class FcmRequestParam(token: String) {
    @SerializedName("device")
    var deviceParam = FcmDeviceParam(token)

    class FcmDeviceParam(
        @SerializedName("gcm_registration_id")
        private val token: String
    )
}
