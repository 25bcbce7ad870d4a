/*
 * Gson-parsed reply carrying one post under "linkinbio_post".
 */
package com.ralbelia.android.core.linkinBio.remote.model

import com.google.gson.annotations.SerializedName

data class LinkinBioResponse(
    @SerializedName("linkinbio_post")
    val linkinBioRemote: LinkinBioRemote
)
