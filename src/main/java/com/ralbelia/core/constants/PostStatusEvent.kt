/*
 * Names one broadcast action and the event values that tell which change happened to a post.
 */
package com.ralbelia.core.constants

import android.content.IntentFilter

object PostStatusEvent {
    const val ACTION_KEY = "post-status-changed"

    const val POST_PROCESSED = "post-processed"
    const val POST_PUBLISHED = "post-published"
    const val POST_CREATED = "post-created"
    const val POST_EDITED = "post-edited"
    const val POST_DELETED = "post-deleted"

    /**
     * Each call builds a new filter matching only ACTION_KEY.
     */
    fun getIntentFilter() = IntentFilter(ACTION_KEY)
}
