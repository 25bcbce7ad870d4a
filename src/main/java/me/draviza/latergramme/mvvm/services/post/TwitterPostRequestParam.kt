/*
 * Wraps a TwitterPost as request parameters through PostRequestParam, adding nothing of its own.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

@Keep
class TwitterPostRequestParam(post: TwitterPost) : PostRequestParam(post)
