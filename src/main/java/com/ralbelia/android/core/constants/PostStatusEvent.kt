/*
 * Names the action, extra key and status values for post status intents, and builds a filter for
 * that action.
 */
package com.ralbelia.android.core.constants

import android.content.IntentFilter

object PostStatusEvent {
    const val ACTION_KEY = "post-status-changed"
    const val DELETED_POST_ID = "deleted_post_id"
    const val POST_PROCESSED = "post-processed"
    const val POST_PUBLISHED = "post-published"
    const val POST_DELETED = "post-deleted"
    const val POST_EDITED = "post-edited"
    const val POST_CREATED = "post-created"

    /**
     * Each read builds a new filter, so callers never share one instance.
     */
    val intentFilter: IntentFilter
        get() = IntentFilter(ACTION_KEY)
}
