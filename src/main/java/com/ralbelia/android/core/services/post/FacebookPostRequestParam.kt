/*
 * Wraps a FacebookPost as the PostRequestParam used for a post request.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep

@Keep
class FacebookPostRequestParam(post: FacebookPost) : PostRequestParam(post)
