package com.ralbelia.android.core.raws

import com.google.gson.annotations.SerializedName

/**
 * One entry of a post's platform_errors list.
 */
class PlatformErrorJson {
    @SerializedName("code")
    var code: Int = 0
}
