/*
 * Wraps a FacebookPost in the PostRequestParam type that the builder returns.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

@Keep
class FacebookPostRequestParam(post: FacebookPost) : PostRequestParam(post)
