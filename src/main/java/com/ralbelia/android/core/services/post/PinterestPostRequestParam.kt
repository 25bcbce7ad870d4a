/*
 * Request body for Pinterest posts, wrapping the post under the "gram" key.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep

@Keep
class PinterestPostRequestParam(post: PinterestPost) : PostRequestParam(post)
