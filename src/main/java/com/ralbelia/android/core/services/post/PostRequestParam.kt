/*
 * Base of the request bodies, holding the post under the "gram" key.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
abstract class PostRequestParam(@SerializedName("gram") val post: PostParam)
