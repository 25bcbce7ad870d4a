/*
 * Section type storing only the position and tag it was given.
 */
package labels

import com.ralbelia.android.core.draravik.model.Section

class EmptySection(
    override val position: Int,
    override val tag: String
) : Section
