/*
 * Wraps an InstagramPost in the PostRequestParam type that the builder returns.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

@Keep
class InstagramPostRequestParam(post: InstagramPost) : PostRequestParam(post)
