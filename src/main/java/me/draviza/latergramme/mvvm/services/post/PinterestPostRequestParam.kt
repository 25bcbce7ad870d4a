/*
 * Wraps a PinterestPost so that it is sent under the gram key.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

@Keep
class PinterestPostRequestParam(post: PinterestPost) : PostRequestParam(post)
