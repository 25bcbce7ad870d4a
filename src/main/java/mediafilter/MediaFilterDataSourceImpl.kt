/*
 * Builds the filter rows once, at construction: sections are filtered against the label lists,
 * then personal labels follow, so positions below shownSections.size are sections and the rest map
 * to personalLabels by offset.
 */
package mediafilter

import com.ralbelia.android.core.draravik.model.Section
import com.ralbelia.android.core.media.data.model.LabelFilter
import labels.EmptySection
import labels.LabelsSection

/**
 * Lays out [sections] (in SectionFactory order) and the labels: an empty state shows only while
 * its labels are empty, the system label chips only while there are some.
 */
class MediaFilterDataSourceImpl(
    sections: List<Section>,
    override val systemLabels: List<LabelFilter> = emptyList(),
    private val personalLabels: List<LabelFilter> = emptyList()
) : MediaFilterDataSource {

    private val shownSections: List<Section> = sections.filter { section ->
        when {
            // Example: with no system labels and two personal labels, the empty-system state
            // stays, the chips section and the empty-my-labels state drop out, and every other
            // section stays.
            section is EmptySection && section.tag == EMPTY_SYSTEM_LABELS -> isEmptySystemLabels()
            section is EmptySection && section.tag == EMPTY_MY_LABELS -> isEmptyMyLabels()
            section is LabelsSection -> !isEmptySystemLabels()
            else -> true
        }
    }

    override val itemCount: Int
        get() = shownSections.size + personalLabels.size

    override fun sectionAt(position: Int): Section? = shownSections.getOrNull(position)

    override fun hasItem(position: Int): Boolean = sectionAt(position) != null

    /**
     * Example: with three shown sections, position 3 gives personalLabels[0], and position 3 plus
     * its size gives null.
     */
    override fun getItemAt(position: Int): LabelFilter? =
        if (position < shownSections.size) null else personalLabels.getOrNull(position - shownSections.size)

    override fun getPersonalLabels(): List<LabelFilter> = personalLabels

    override fun isEmptySystemLabels(): Boolean = systemLabels.isEmpty()

    override fun isEmptyMyLabels(): Boolean = personalLabels.isEmpty()

    private companion object {
        const val EMPTY_SYSTEM_LABELS = "empty_sys_labels"
        const val EMPTY_MY_LABELS = "empty_my_labels"
    }
}
