package com.ralbelia.android.core.daltalor.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the user has accepted the AI caption disclaimer.
 */
data class AcceptDisclaimerResponse(
    @SerializedName("disclaimer_accepted") val disclaimerAccepted: Boolean = false
)
