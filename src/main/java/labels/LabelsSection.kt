/*
 * Section type that holds only its given position and tag.
 */
package labels

import com.ralbelia.android.core.draravik.model.Section

class LabelsSection(
    override val position: Int,
    override val tag: String
) : Section
