/*
 * A screen section is identified by a tag string and a position. Tags holds the tag constants, and
 * every value is distinct, so a tag names one kind of section. Objects such as DraraVikHintSection
 * pick one tag each and set position, 0 for the hint and 2 for the empty state.
 */
package com.ralbelia.android.core.draravik.model

interface Section {

    val tag: String
    val position: Int

    object Tags {

        const val QUICK_SCHEDULE_HINT = "quick_schedule_hint"
        const val VIEW_POSTED_HEADER = "view_posted"
        const val SCHEDULE_IN_PREVIEW = "schedule_in_preview"

        const val SYSTEM_LABEL_SECTION_HEADER = "sys_label_header"
        const val PERSONAL_LABEL_SECTION_HEADER = "my_label_header"

        const val SYSTEM_LABEL_CHIP_GROUP = "system_labels"

        const val EMPTY_PERSONAL_LABELS = "empty_my_labels"
        const val EMPTY_SYSTEM_LABELS = "empty_sys_labels"

        const val MEDIA_USAGE_SECTION_HEADER = "media_usage_header"
        const val MEDIA_USAGE_TOGGLE = "usage_category"

        const val TIME_SLOTS_HEADER = "time_slots_header"
        const val EMPTY_TIME_SLOTS = "empty_time_slots"
    }
}
