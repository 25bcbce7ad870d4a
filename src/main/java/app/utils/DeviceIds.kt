/*
 * Supplies the platform's Android ID from secure settings, plus a new random UUID string on each
 * randomId call.
 */
package app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceIds {
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    // Random id generator.
    fun randomId() = UUID.randomUUID().toString()
}
