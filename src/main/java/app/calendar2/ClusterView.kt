/*
 * Shows a CalendarEntryCluster as one card with a header, an entry count, a loading flag and up to
 * three preview entries, and reports taps to an optional listener.
 */
package app.calendar2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.calendar.CalendarEntryCluster
import app.databinding.PageBinding

class ClusterView(
    context: Context,
    private val cluster: CalendarEntryCluster,
    private val clickListener: ClusterClickListener?,
) : ConstraintLayout(context) {
    private val binding = PageBinding.inflate(
        LayoutInflater.from(this.context),
        this,
        true
    ).apply {
        setHeader(cluster)
    }

    init {
        id = generateViewId()
        // The elevation comes from a dimension resource, so it is given in pixels for the current
        // display.
        elevation = context.resources.getDimension(R.dimen.cluster_elevation)

        val size = cluster.cluster.size

        binding.setCount(size)

        // The loading flag is true only when some entry is expired and disabled and the first such
        // entry has enabled == false. If no entry matches, the null result does not equal false,
        // so the flag is false.
        binding.setLoading(cluster.cluster.firstOrNull {
            it.isExpiredAndDisabled
        }?.enabled == false)

        // At most three entries are previewed; with exactly two, the second one takes the last slot.
        cluster.cluster.forEachIndexed { i, calendarEntry ->
            when (i) {
                0 -> { binding.setPrimaryItem(calendarEntry) }
                1 -> {
                    if (size == 2) binding.setTertiaryItem(calendarEntry)
                    else binding.setSecondaryItem(calendarEntry)
                }
                2 -> { binding.setTertiaryItem(calendarEntry) }
            }
        }

        // Taps are ignored when no ClusterClickListener was given.
        setOnClickListener { dispatchClick(this, it) }
    }

    private fun dispatchClick(clusterView: ClusterView, view: View) {
        clusterView.clickListener?.onClusterClick(clusterView.cluster)
    }

    interface ClusterClickListener {
        fun onClusterClick(cluster: CalendarEntryCluster)
    }

    companion object {
        fun create(context: Context, cluster: CalendarEntryCluster, clickListener: ClusterClickListener?)
            = ClusterView(context, cluster, clickListener)
    }
}
