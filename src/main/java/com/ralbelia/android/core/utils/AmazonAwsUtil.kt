/*
 * Keeps one TransferUtility per process over an S3 client that sends unsigned requests to US East
 * 1, or to the host from Hosts.hostSetting() when it returns one. clearInstance drops it, so the
 * next getInstance builds a new client and reads the host setting again.
 */
package com.ralbelia.android.core.utils

import android.content.Context
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.ralbelia.android.core.network.endpoints.Hosts

/**
 * Holds the S3 transfer utility the media uploader writes through. With the host setting
 * (Hosts.hostSetting) the client addresses that host, path-style; otherwise S3's own.
 */
class AmazonAwsUtil private constructor(context: Context) {

    val transferUtility: TransferUtility

    init {
        val client = AmazonS3Client(AnonymousAWSCredentials(), Region.getRegion(Regions.US_EAST_1))
        Hosts.hostSetting()?.let { host ->
            client.setEndpoint(host)
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
        // The application context is used so that the long-lived singleton holds no activity.
        transferUtility = TransferUtility.builder()
            .context(context.applicationContext)
            .s3Client(client)
            .build()
    }

    companion object {
        /**
         * Volatile lets threads that read instance outside the lock see a fully set value.
         */
        @Volatile
        private var instance: AmazonAwsUtil? = null

        @JvmStatic
        fun getInstance(context: Context): AmazonAwsUtil =
            instance ?: synchronized(this) {
                instance ?: AmazonAwsUtil(context).also { instance = it }
            }

        @JvmStatic
        fun clearInstance() {
            instance = null
        }
    }
}
