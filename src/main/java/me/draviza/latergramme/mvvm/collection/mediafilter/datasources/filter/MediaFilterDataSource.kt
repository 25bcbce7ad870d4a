package me.draviza.latergramme.mvvm.collection.mediafilter.datasources.filter

import com.ralbelia.android.core.draravik.model.Section
import com.ralbelia.android.core.media.data.model.LabelFilter

/**
 * The rows of the media filter list: the sections first (headers, empty states, the system label
 * chips), then one row per personal label.
 */
interface MediaFilterDataSource {
    val itemCount: Int
    val systemLabels: List<LabelFilter>

    /** The section at this row, or null for a personal label row. */
    fun getSection(position: Int): Section?

    /** True when the row is a section. */
    fun hasItem(position: Int): Boolean

    /** The personal label at this row, or null for a section row. */
    fun getItemAt(position: Int): LabelFilter?

    fun getPersonalLabels(): List<LabelFilter>
    fun isEmptySystemLabels(): Boolean
    fun isEmptyMyLabels(): Boolean
}

class MediaFilterDataSourceImpl(
    private val sections: List<Section>,
    override val systemLabels: List<LabelFilter> = emptyList(),
    private val personalLabels: List<LabelFilter> = emptyList()
) : MediaFilterDataSource {

    override val itemCount: Int
        get() = sections.size + personalLabels.size

    override fun getSection(position: Int): Section? = sections.getOrNull(position)

    override fun hasItem(position: Int): Boolean = getSection(position) != null

    override fun getItemAt(position: Int): LabelFilter? = personalLabels.getOrNull(position - sections.size)

    override fun getPersonalLabels(): List<LabelFilter> = personalLabels

    override fun isEmptySystemLabels(): Boolean = systemLabels.isEmpty()

    override fun isEmptyMyLabels(): Boolean = personalLabels.isEmpty()
}
