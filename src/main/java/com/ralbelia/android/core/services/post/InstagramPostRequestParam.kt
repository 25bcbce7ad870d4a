/*
 * Wraps an InstagramPost as the PostRequestParam used for a post request.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep

@Keep
class InstagramPostRequestParam(post: InstagramPost) : PostRequestParam(post)
