/*
 * Holds groups, each carrying only a contributor flag; starts empty.
 */
package com.ralbelia.android.core.onboard.model

class Groups {
    var groups: List<Group> = listOf()

    data class Group(
        val contributor: Boolean
    )
}
