/*
 * Whether a post is published automatically or by hand.
 */
package com.ralbelia.android.core.sytaro.data.model

sealed class PublishMethod {
    object AutoPublish : PublishMethod()
    object ManualPublish : PublishMethod()
}
