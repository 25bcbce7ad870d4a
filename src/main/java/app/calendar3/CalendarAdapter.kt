/*
 * Shows a run of consecutive calendar days as RecyclerView columns. Each day is a CalendarDay kept
 * in two places: an ordered key list that gives its column position, and a map from that key to
 * the day. Pages of entries are grouped by label and merged into the columns they cover, but only
 * when they are newer than what each day already shows. Highlight toggles, drawable changes and
 * notify helpers act on the same map. All view holders share one gesture handler, and recycled
 * holders lose their entry and cluster views.
 */
package app.calendar3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.DataBindingLayouts
import app.calendar.CalendarDay
import app.calendar.CalendarDrawable
import app.calendar.CalendarEntry
import app.calendar.CalendarPage
import app.calendar2.CalendarEntryView
import app.calendar2.CalendarItem
import app.calendar2.ClusterView
import app.calendar2.TouchViewHolder
import app.databinding.DetailLayoutBinding
import java.lang.ref.WeakReference
import java.util.Calendar

class CalendarAdapter(
    calendarStart: Calendar,
    dayCount: Int,
    val daysPerPage: Int,
    clusterMinimumSize: Int,
    clusterRangeInMinute: Int,
    val todayIndex: Int,
    private val entryClickedListener: CalendarEntryView.EntryClickListener,
    private val clusterEntryClickedListener: ClusterView.ClusterClickListener,
    calendarDayClickListener: WeakReference<TouchViewHolder.LongPressListener>,
    appContext: Context
): RecyclerView.Adapter<TouchViewHolder>() {


    /**
     * Holds the day keys in column order, so a column index maps to the key stored at that index
     * in this list.
     */
    private val dayColumnKeys = ArrayList<String>()
    private val calendarDaysMap = HashMap<String, CalendarDay>()
    /**
     * Built once in init and passed to every holder made in onCreateViewHolder, so all columns
     * share one gesture handler.
     */
    private val viewPool: TouchViewHolder.GestureHandler

    fun updateColumnCount(columnCount: Int) {
        for (calendarDay in calendarDaysMap.values)
            calendarDay.sizeObservableValue.set(columnCount)
    }

    override fun getItemCount(): Int = dayColumnKeys.size


    /**
     * Returns null when the position is out of range or its key has no day in the map.
     */
    fun getCalendarDay(position: Int) = dayColumnKeys.getOrNull(position)?.let { calendarDaysMap[it] }


    fun updateAllDays() {
        for ((_, v) in calendarDaysMap)
            v.hideHighlights()
        notifyDataSetChanged()
    }
    /**
     * Merges a page into the columns it covers. For example, a startDate at index 3 with dayCount
     * 2 updates columns 3 and 4. If startDate is unknown, indexOf gives -1 and the method returns
     * early.
     */
    fun updateCalendarPage(calendarPage: CalendarPage) {
        val dayRange = 0 until dayColumnKeys.size

        var columnIndex = dayColumnKeys.indexOf(calendarPage.startDate)
        val lastIndexInPage = columnIndex + calendarPage.dayCount - 1

        if (columnIndex !in dayRange || lastIndexInPage !in dayRange)
            return

        // Entries are grouped by label, but each day looks them up by its dayKeyValue. Entries
        // reach a day only when their label equals that key.
        val newEntriesMap: MutableMap<String, MutableList<CalendarEntry>> = mutableMapOf()
        for (entry in calendarPage.entries) {
            val labelKey = entry.label
            val entries = newEntriesMap.getOrPut(labelKey) { mutableListOf() }
            entries.add(entry)
        }

        // With dayCount 0, the last index is one below the start index and can still pass the
        // range check, so this guard stops the loop from running.
        if (columnIndex > lastIndexInPage)
            return

        while (true) {
            val dayKey = dayColumnKeys[columnIndex]
            calendarDaysMap[dayKey]?.let { calendarDay ->
                val entriesToAdd = newEntriesMap[calendarDay.dayKeyValue].orEmpty()
                val drawnEntries = calendarDay.entries
                if (drawnEntries.isNotEmpty() || entriesToAdd.isNotEmpty()) {
                    // Empty new entries give MAX_VALUE, so a day that already shows entries is
                    // cleared by an empty replacement. An empty drawn list gives MIN_VALUE, so any
                    // new entries win. For example, drawn entries refreshed at 100 are replaced by
                    // entries at 150 but kept against entries at 90.
                    val newestRefreshDrawableTimeMillis = entriesToAdd.maxByOrNull { drawable -> drawable.refreshTime }?.refreshTime ?: Long.MAX_VALUE
                    val newestRefreshedDrawnTimeMillis = drawnEntries.maxByOrNull { drawn -> drawn.refreshTime }?.refreshTime ?: Long.MIN_VALUE

                    // Replace the day's entries only when the page brings newer ones
                    if (newestRefreshDrawableTimeMillis > newestRefreshedDrawnTimeMillis) {
                        calendarDay.removeEntries()
                        calendarDay.replaceDrawables(entriesToAdd)
                        notifyItemChanged(columnIndex)

                    }
                }

            }

            // The page range is inclusive, so the loop stops only after lastIndexInPage itself has
            // been handled.
            if (columnIndex == lastIndexInPage)
                break

            columnIndex++
        }
    }

    /**
     * Routes the drawable to the day whose key equals its label. It returns false if no such day
     * exists, otherwise the day's own result.
     */
    fun onDrawableChanged(drawable: CalendarDrawable): Boolean {
        val dayKey = drawable.label
        val calendarDay = calendarDaysMap[dayKey] ?: return false

        return calendarDay.addDrawable(drawable)
    }

    fun onDrawableRemoved(drawable: CalendarDrawable): Boolean {
        val dayKey = drawable.label
        val calendarDay = calendarDaysMap[dayKey] ?: return false
        return calendarDay.removeDrawable(drawable)
    }

    fun refreshAllDays() {
        for ((_, v) in calendarDaysMap)
            v.showHighlights()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TouchViewHolder, position: Int) {
        val dayKey = dayColumnKeys[position]
        // A position whose key has no day is left unbound.
        val calendarDay = calendarDaysMap[dayKey] ?: return
        holder.binding.setDetailState(calendarDay)

        holder.binding.setSelectionListener(entryClickedListener)
        holder.binding.setClickListener(clusterEntryClickedListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TouchViewHolder {
        val binding = DataBindingUtil.inflate<DetailLayoutBinding>(LayoutInflater.from(parent.context), DataBindingLayouts.detailLayout, parent,false)
        return TouchViewHolder(binding, viewPool)
    }

    override fun onViewRecycled(holder: TouchViewHolder) {
        // Both lists are made in full before any view is removed, so removals don't change the
        // children sequence while it is being read. Only CalendarItem and ClusterView children are
        // removed, and all other children stay.
        val children = holder.binding.contentLayout.children.filterIsInstance<CalendarItem>().toList()
        val clusters = holder.binding.contentLayout.children.filterIsInstance<ClusterView>().toList()

        for (child in children)
            holder.binding.contentLayout.removeView(child as View)
        for (cluster in clusters)
            holder.binding.contentLayout.removeView(cluster)
    }


    fun indexOfDay(dayKey: String): Int {
        return dayColumnKeys.indexOf(dayKey)
    }

    fun notifyAllChanged() {
        notifyItemRangeChanged(0, dayColumnKeys.size)
    }
    fun notifyDayChanged(dayKey: String) {
        val position = dayColumnKeys.indexOf(dayKey)
        notifyItemChanged(position)
    }

    init {
        // apply changes the Calendar that was passed in, moving it to midnight and then forward
        // one day per column.
        val calendar = calendarStart.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        viewPool = TouchViewHolder.GestureHandler(appContext, calendarDayClickListener)
        // With todayIndex 2 and dayCount 5, columns 0 and 1 are past days, column 2 is today and
        // columns 3 and 4 are future days.
        for (column in 0 until dayCount) {
            val calendarDay = CalendarDay(calendar,
                clusterMinimumSize,
                clusterRangeInMinute,
                today = column == todayIndex,
                pastDay = column < todayIndex)
            val dayKey = calendarDay.dayKeyValue

            dayColumnKeys.add(dayKey)
            calendarDaysMap[dayKey] = calendarDay
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

}
