/*
 * Request body for Twitter posts, wrapping a TwitterPost under "gram".
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep

@Keep
class TwitterPostRequestParam(post: TwitterPost) : PostRequestParam(post)
