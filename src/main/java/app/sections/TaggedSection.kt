/*
 * Implements Section with a position and tag fixed at construction.
 */
package app.sections

import com.ralbelia.android.core.draravik.model.Section

class TaggedSection(override val position: Int, override val tag: String) : Section
