/*
 * Section type that keeps just the position and tag passed in.
 */
package labels

import com.ralbelia.android.core.draravik.model.Section

class HeaderSection(
    override val position: Int,
    override val tag: String
) : Section
