package com.ralbelia.android.core.draft.model

/**
 * Query for the draft posts of one social profile: the profile id and the list type the server
 * is asked for (query_type).
 */
class DraftPostListParam(val socialProfileId: Int) {
    var type: String? = null
}
