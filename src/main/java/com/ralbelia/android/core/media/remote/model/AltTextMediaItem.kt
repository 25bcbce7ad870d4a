/*
 * Holds one alt text string that Gson writes under the key alt_text.
 */
package com.ralbelia.android.core.media.remote.model

import com.google.gson.annotations.SerializedName

data class AltTextMediaItem(@SerializedName("alt_text") val alText: String)
