package datasource

import com.ralbelia.android.core.label.domain.Label

/**
 * The selected labels as the filter bar's source; each label counts as one filter.
 */
class SelectedLabelsDataSource(private val labels: List<Label>) : SelectedFilterDataSource {
    override val itemCount: Int
        get() = labels.size
}
