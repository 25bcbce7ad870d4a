package mediafilter

import com.ralbelia.android.core.draravik.model.Section
import com.ralbelia.android.core.media.data.model.LabelFilter

/**
 * The rows of the media filter list: section rows (headers, the system label chips, empty states)
 * first, then one row per personal label.
 */
interface MediaFilterDataSource {
    val itemCount: Int

    val systemLabels: List<LabelFilter>

    /** The section shown at [position], or null for a personal label row. */
    fun sectionAt(position: Int): Section?

    /** True where [position] holds a section row. */
    fun hasItem(position: Int): Boolean

    /** The personal label shown at [position], or null for a section row. */
    fun getItemAt(position: Int): LabelFilter?

    fun getPersonalLabels(): List<LabelFilter>

    fun isEmptySystemLabels(): Boolean

    fun isEmptyMyLabels(): Boolean
}
