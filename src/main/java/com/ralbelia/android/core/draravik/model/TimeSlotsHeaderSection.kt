/*
 * Fixed header section with position 1 and a constant tag.
 */
package com.ralbelia.android.core.draravik.model

internal object TimeSlotsHeaderSection : Section {
    override val position: Int = 1
    override val tag: String = "time_slots_header"
}
