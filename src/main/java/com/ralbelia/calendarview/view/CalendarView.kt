/*
 * Hosts a horizontally scrolling calendar: a RecyclerView of day columns driven by
 * CalendarAdapter, a second RecyclerView of day headers kept in step with it, and a vertical
 * scroll view, with scroll, visibility and header state held in a CalendarViewModel bound to the
 * layout. Construction reads XML attributes, inflates the binding and builds both lists over the
 * same date range; most public methods then delegate to the adapter or the view model. As a
 * SketchController it turns drag gestures into times and days: stop records the scroll offsets,
 * update reads them back to move the time header and set auto-scroll, and draw turns the final
 * delta into a drop time for the listeners. Lifecycle callbacks and a saved initialized flag
 * decide whether resume scrolls to today and the current hour or only recomputes the visible pages
 * after the next layout.
 */
package com.ralbelia.calendarview.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailScreenBinding
import app.calendar.CalendarDay
import app.calendar.CalendarDrawable
import app.calendar.CalendarEntry
import app.calendar.CalendarEntryCluster
import app.calendar.CalendarEntryInsert
import app.calendar.CalendarPage
import app.calendar.CalendarTime
import app.calendar.CalendarViewModel
import app.calendar.DateHeader
import app.calendar2.CalendarEntryView
import app.calendar2.CalendarItem
import app.calendar2.ClusterView
import app.calendar2.TouchViewHolder
import com.ralbelia.calendarview.R
import app.calendar3.CalendarAdapter
import app.calendar3.EntryAdapter
import state.OffsetTracker
import app.scroll.ScrollState
import sketch.ClusterClickedListener
import sketch.DragStartedListener
import sketch.DropGestureListener
import sketch.EntryClickedListener
import sketch.InsertDropGestureListener
import calendar.PostsDataPage
import sketch.PageReachedListener
import sketch.SketchController
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Implements the entry click, cluster click and long-press callbacks itself and forwards them to
 * listeners set by the host; the OnLifecycleEvent methods run only once the view is added as an
 * observer to a lifecycle.
 */
class CalendarView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), SketchController,
    CalendarEntryView.EntryClickListener, ClusterView.ClusterClickListener,
    TouchViewHolder.LongPressListener, LifecycleObserver {

    /**
     * Read once in readAttributes and passed to both setupDayHeaders and setupAdapter, so the
     * header row and the day columns cover the same dates.
     */
    private data class Attributes(
        val daysForward: Int,
        val daysBackward: Int,
        val numDaysPerPage: Int,
        val clusterMinimumSize: Int,
        val clusterRangeInMinute: Int
    )

    /**
     * Last day the dragged item hovered over in update; its visibility flag feeds the loading
     * state.
     */
    private var currentPage: CalendarDay? = null
    private var newPageReachedListener: PageReachedListener? = null
    private var dropGestureListener: DropGestureListener? = null
    private var insertDropGestureListener: InsertDropGestureListener? = null
    private var entryClickedListener: EntryClickedListener? = null
    private var clusterClickedListener: ClusterClickedListener? = null
    private var dragStartedListener: DragStartedListener? = null
    /**
     * Invoked from onResume only on the first, uninitialized resume, after the jump to today.
     */
    private var calendarReadyListener: (() -> Unit)? = null

    /**
     * Saved and restored through SavedState, so a recreated view does not repeat the initial
     * scroll to today.
     */
    private var initialized: Boolean = false
    /**
     * Set on every ON_START and consumed by onResume; on the first resume it is simply cleared.
     */
    private var pendingRefresh: Boolean = false

    /**
     * 1440; used to clamp dragged times to a single day.
     */
    private val minutesPerDay = TimeUnit.DAYS.toMinutes(1).toInt()
    /**
     * Fed by stop with the scroll offsets at drag start; update and draw read them so that
     * scrolling during the drag is added to the finger delta.
     */
    private val horizontalOffsetTracker = OffsetTracker()
    private val verticalOffsetTracker = OffsetTracker()
    private val calendarManager = CalendarViewModel()
    /**
     * Pixel height of one hour in a day column, used to turn vertical pixels into hours and
     * minutes.
     */
    private val hourHeight: Float = resources.getDimension(R.dimen.hour_height)
    private val binding: DetailScreenBinding

    /**
     * Casts the list's adapter; valid only after setupAdapter has run, so calls in init must come
     * after it.
     */
    private fun getAdapter(binding: DetailScreenBinding): CalendarAdapter {
        return binding.primaryList.adapter as CalendarAdapter
    }

    /**
     * Order matters: the binding must exist before the lists are set up, and updateCurrentMinute
     * needs the adapter created by setupAdapter.
     */
    init {
        isSaveEnabled = true
        val attributes = readAttributes(context, attributeSet)
        binding = DetailScreenBinding.inflate(LayoutInflater.from(context), this, true).apply {
            setDetailState(this@CalendarView)
            setViewModel(calendarManager)
            // Whenever a selected hour of zero or more is set, the next global layout triggers
            // updateVisiblePages.
            calendarManager.selectedHour.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    if (calendarManager.selectedHour.get() > -1) {
                        registerLayoutListener()
                    }
                }
            })
        }
        setupDayHeaders(attributes)
        setupAdapter(attributes)
        setupTodayButton()
        calendarManager.updateCurrentMinute(getAdapter(binding))
    }

    /**
     * Runs once per registration, because updateVisiblePages removes this listener before doing
     * its work.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateVisiblePages()
    }

    private fun unregisterLayoutListener() {
        binding.primaryList.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Defaults: 14 days forward, none backward, 14 days per page, clusters of at least 2 entries
     * within 30 minutes.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet): Attributes {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CalendarView,
            0,
            0
        )
        try {
            val numDaysForward = typedArray.getInteger(R.styleable.CalendarView_numDaysForward, 14)
            val numDaysBackward = typedArray.getInteger(R.styleable.CalendarView_numDaysBackward, 0)
            val numDaysPerPage = typedArray.getInteger(R.styleable.CalendarView_numDaysPerPage, 14)
            val clusterSize = typedArray.getInteger(R.styleable.CalendarView_clusterSize, 2)
            val clusterRange =
                typedArray.getInteger(R.styleable.CalendarView_clusterRangeInMinute, 30)
            // A cluster size below 2 aborts view construction with an exception.
            if (clusterSize < 2) {
                throw IllegalArgumentException("CalendarEntry cluster must have a minimal size of 2")
            }
            return Attributes(
                numDaysForward,
                numDaysBackward,
                numDaysPerPage,
                clusterSize,
                clusterRange
            )
        } finally {
            // Recycled in finally so the typed array is released even when the size check throws.
            typedArray.recycle()
        }
    }

    private fun getCurrentHour(): Int {
        // Local hour of day, 0 to 23, used as the vertical scroll target.
        return Calendar.getInstance()[Calendar.HOUR_OF_DAY]
    }

    private fun setupAdapter(attributes: Attributes) {
        // The range starts daysBackward days before today; with 3 back and 14 forward it holds 17
        // days beginning three days ago.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -attributes.daysBackward)
        val numDays = attributes.daysForward + attributes.daysBackward
        // Counted from the start date, index daysBackward is today.
        val startCalendar = attributes.daysBackward
        // The view is handed to the adapter directly twice and once more through a WeakReference.
        val calendarAdapter = CalendarAdapter(
            calendar,
            numDays,
            attributes.numDaysPerPage,
            attributes.clusterMinimumSize,
            attributes.clusterRangeInMinute,
            startCalendar,
            this,
            this,
            WeakReference(this),
            context.applicationContext
        )
        binding.primaryList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.primaryList.adapter = calendarAdapter
        // PageScrollListener keeps the header row in step and recomputes the visible pages as the
        // columns scroll.
        binding.primaryList.addOnScrollListener(PageScrollListener())
        calendarAdapter.notifyAllChanged()
    }

    private fun setupTodayButton() {
        // A click on the root layout acts as the today action.
        binding.rootLayout.setOnClickListener { onTodayClicked(it) }
    }

    /**
     * Scrolls the columns to today with animation, scrolls vertically to the current hour,
     * refreshes the current minute and clears the empty flag.
     */
    private fun onTodayClicked(view: View?) {
        refreshPages(true)
        calendarManager.scrollYTo(getCurrentHour(), true)
        calendarManager.updateCurrentMinute(getAdapter(binding))
        calendarManager.empty.set(false)
    }

    private fun setupDayHeaders(attributes: Attributes) {
        val entryAdapter = EntryAdapter()
        binding.secondaryList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.secondaryList.adapter = entryAdapter
        // MoveTouchListener intercepts move events, so the header row is moved only by the
        // scrollBy calls in PageScrollListener.onScrolled.
        binding.secondaryList.addOnItemTouchListener(MoveTouchListener())
        // The pattern gives the day-of-week abbreviation and the day of month on two lines.
        val format = SimpleDateFormat("E\nd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -attributes.daysBackward)
        val numDays = attributes.daysForward + attributes.daysBackward
        for (i in 1..numDays) {
            val descriptor =
                format.format(calendar.time)
            // Keeps letters, digits and whitespace, including the line break, so any punctuation
            // the locale adds to the abbreviation is dropped.
            val processed = descriptor.filter { it.isLetterOrDigit() || it.isWhitespace() }
            // The loop is 1-based and the date advances after formatting, so header i shows the
            // start date plus i-1 days; with daysBackward 2, i = 3 is today and gets highlighted.
            val needsHighlighting = i == attributes.daysBackward + 1
            calendar.add(Calendar.DATE, 1)
            entryAdapter.addEntry(DateHeader(processed, needsHighlighting))
        }
        entryAdapter.notifyAllEntriesChanged()
    }

    /**
     * Skips the update when the layout manager is not a LinearLayoutManager or either visible
     * position is NO_POSITION, as happens before items are laid out.
     */
    private fun updateVisiblePages() {
        unregisterLayoutListener()
        val linearLayoutManager =
            binding.primaryList.layoutManager as? LinearLayoutManager
        linearLayoutManager?.let {
            val firstVisibleIndex: Int = it.findFirstVisibleItemPosition()
            val lastVisibleIndex: Int = it.findLastVisibleItemPosition()
            if (firstVisibleIndex != RecyclerView.NO_POSITION && lastVisibleIndex != RecyclerView.NO_POSITION) {
                val adapter = getAdapter(binding)
                calendarManager.updateVisibleRange(
                    firstVisibleIndex,
                    lastVisibleIndex,
                    adapter,
                    newPageReachedListener
                )
            }
        }
    }

    /**
     * Adds a fixed count of milliseconds rather than calendar fields.
     */
    private fun Long.addHours(hours: Int): Long {
        return this + TimeUnit.HOURS.toMillis(hours.toLong())
    }

    private fun Long.addMinutes(minutes: Int): Long {
        return this + TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    /**
     * Moves horizontally only; animate defaults to false, which onResume uses for the initial jump
     * to today.
     */
    private fun refreshPages(animate: Boolean = false) {
        val todayPosition = getAdapter(binding).todayIndex
        calendarManager.scrollXTo(todayPosition, animate)
    }

    fun resetAdapter() {
        getAdapter(binding).refreshAllDays()
    }

    /**
     * Hides the best-time-to-post highlights of every day; resetAdapter shows them again.
     */
    fun clearBttpHighlights() {
        // Walks every adapter position, skipping those without a CalendarDay, then redraws
        // everything with one full refresh.
        val adapter = getAdapter(binding)
        for (position in 0 until adapter.itemCount) {
            adapter.getCalendarDay(position)?.hideHighlights()
        }
        adapter.notifyAllChanged()
    }

    /**
     * Called once, when the calendar has first scrolled to today.
     */
    fun setOnCalendarReadyListener(listener: () -> Unit) {
        calendarReadyListener = listener
    }

    /**
     * Both axes are stopped together so no auto-scroll outlives a drag.
     */
    private fun stopDragScroll() {
        calendarManager.setXDirection(ScrollState.ScrollDirection.STOP)
        calendarManager.setYDirection(ScrollState.ScrollDirection.STOP)
    }

    private fun registerLayoutListener() {
        binding.primaryList.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun addPage(newCalendarPage: CalendarPage) {
        calendarManager.addPage(newCalendarPage, getAdapter(binding))
    }

    fun updateAllDays() {
        getAdapter(binding).updateAllDays()
    }

    fun addDrawable(calendarDrawable: CalendarDrawable?) {
        calendarManager.scrollToHeader(calendarDrawable, getAdapter(binding))
    }

    /**
     * Notifies only the day named by the entry's label, and only when the adapter reports that it
     * removed something.
     */
    fun removeEntry(calendarEntry: CalendarEntry) {
        val adapter = getAdapter(binding)
        if (adapter.onDrawableRemoved(calendarEntry)) {
            adapter.notifyDayChanged(calendarEntry.label)
        }
    }

    fun setEntryClickedListener(entryClickedListener: EntryClickedListener) {
        this.entryClickedListener = entryClickedListener
    }

    fun setClusterClickedListener(clusterClickedListener: ClusterClickedListener) {
        this.clusterClickedListener = clusterClickedListener
    }

    /**
     * Dropped silently when no cluster listener is set.
     */
    override fun onClusterClick(calendarEntryCluster: CalendarEntryCluster) {
        if (clusterClickedListener != null) {
            clusterClickedListener!!.onClusterClicked(calendarEntryCluster)
        }
    }

    fun setDragStartedListener(dragStartedListener: DragStartedListener) {
        this.dragStartedListener = dragStartedListener
    }

    fun setDropGestureListener(dropGestureListener: DropGestureListener) {
        this.dropGestureListener = dropGestureListener
    }

    /**
     * Turns a long press into a new insert placeholder at the pressed time of that day; a null day
     * or event is ignored.
     */
    override fun onItemLongPress(calendarDay: CalendarDay?, event: MotionEvent?) {
        if (calendarDay == null) {
            return
        }
        if (event != null) {
            // Worked example: with hourHeight 100 and y 275, hours = (275 - 50) / 100 = 2.25 and
            // minutes = 135 % 60 = 15, so the time is the day's start plus 2 h 15 min.
            val timeInCellCenter = hourHeight / 2
            val hours: Float = (event.y - timeInCellCenter) / hourHeight
            val minutes: Float = hours * 60 % 60
            val dropTimeMillis = calendarDay.startMillis.addHours(hours.toInt()).addMinutes(minutes.toInt())
            val dropTime = CalendarTime.fromMillis(dropTimeMillis)
            // Goes through addDrawable with a fresh view id, so it reaches
            // calendarManager.scrollToHeader like any other drawable.
            addDrawable(CalendarEntryInsert(View.generateViewId(), dropTime))
        }
    }

    fun setInsertDropGestureListener(insertDropGestureListener: InsertDropGestureListener) {
        this.insertDropGestureListener = insertDropGestureListener
    }

    /**
     * Dropped silently when no entry listener is set.
     */
    override fun onEntryClick(calendarEntry: CalendarEntry) {
        if (entryClickedListener != null) {
            entryClickedListener!!.onEntryClicked(calendarEntry)
        }
    }

    fun setNewPageReachedListener(newPageReachedListener: PageReachedListener) {
        this.newPageReachedListener = newPageReachedListener
    }

    /**
     * Hides the header and parks its position at Int.MIN_VALUE until update writes a minute.
     */
    override fun start() {
        calendarManager.headerVisible.set(false)
        calendarManager.headerPosition.set(Int.MIN_VALUE)
    }

    /**
     * Shows the header, refreshes the current minute and records both scroll offsets as the
     * baseline for update and draw, then calls the drag-started listener.
     */
    override fun stop() {
        calendarManager.headerVisible.set(true)
        calendarManager.updateCurrentMinute(getAdapter(binding))
        val horizontalOffset: Int = binding.primaryList.computeHorizontalScrollOffset()
        val verticalOffset: Int = binding.scrollView.scrollY
        verticalOffsetTracker.record(verticalOffset)
        horizontalOffsetTracker.record(horizontalOffset)
        dragStartedListener?.invoke()
    }

    /**
     * Same range computation as updateVisiblePages, but null is passed, so no page-reached
     * listener is notified from here.
     */
    fun getCurrentVisiblePages() = run {
        val linearLayoutManager =
            binding.primaryList.layoutManager as LinearLayoutManager
        val firstVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = linearLayoutManager.findLastVisibleItemPosition()
        val calendarAdapter = getAdapter(binding)
        calendarManager.updateVisibleRange(
            firstVisibleIndex,
            lastVisibleIndex,
            calendarAdapter,
            null
        )
    }

    /**
     * Maps the finger delta plus any scrolling since stop to a minute and a day, and sets the
     * auto-scroll directions.
     */
    override fun update(
        autoScrollDirection: ArrayList<Int>, dragDelta: Pair<Float, Float>,
        draggedView: CalendarItem
    ) {
        // An empty direction list stops any auto-scroll; otherwise the loop at the end sets it.
        if (autoScrollDirection.isEmpty()) {
            stopDragScroll()
        }
        val verticalOffset: Int = verticalOffsetTracker.deltaFrom(binding.scrollView.scrollY).value
        // Example: minute 600, a 150 px delta and 50 px scrolled with hourHeight 100 give 600 +
        // 200 / 100 * 60 = 720, then clamped to 0..1439.
        val minOfDay =
            draggedView.drawable.time.minuteOfDay + ((dragDelta.second.toInt() + verticalOffset) / hourHeight * 60).toInt()
        val calculatedMinuteOfDay = minOfDay.coerceIn(0, minutesPerDay - 1)
        calendarManager.headerPosition.set(calculatedMinuteOfDay)
        val horizontalOffset: Int =
            horizontalOffsetTracker.deltaFrom(binding.primaryList.computeHorizontalScrollOffset()).value
        val calculatedOffsetX = dragDelta.first + horizontalOffset
        val yearMonthDay = draggedView.drawable.time.yearMonthDay
        val adapter = getAdapter(binding)
        // Columns are rounded, not truncated: with 200 px columns a 310 px offset moves 2 days.
        val pageOffset = (calculatedOffsetX / resources.getDimension(R.dimen.item_width_entry)).roundToInt()
        val dayIndex = adapter.indexOfDay(yearMonthDay) + pageOffset
        val calendarDay: CalendarDay? = adapter.getCalendarDay(dayIndex)
        if (calendarDay != null) {
            currentPage = calendarDay
            calendarDay.updateVisibility(calculatedMinuteOfDay)
            // Loading mirrors the hovered day's visibility flag, or false when it has none.
            calendarManager.loading.set(
                currentPage?.visibilityFlagValue?.get() ?: false
            )
        }
        // Codes 1 and 2 set the X direction and 4 and 8 the Y direction; other values are ignored,
        // and one list may set both axes.
        for (direction in autoScrollDirection) {
            when (direction) {
                1 -> calendarManager.setXDirection(ScrollState.ScrollDirection.UP)
                2 -> calendarManager.setXDirection(ScrollState.ScrollDirection.DOWN)
                4 -> calendarManager.setYDirection(ScrollState.ScrollDirection.BACK)
                8 -> calendarManager.setYDirection(ScrollState.ScrollDirection.FORWARD)
            }
        }
    }

    /**
     * Cancels auto-scroll only; no drawable is changed.
     */
    override fun reset() {
        stopDragScroll()
    }

    /**
     * Removes the drawable from its old day, computes the drop time, then either re-adds an entry
     * or hands an insert to its listener.
     */
    override fun draw(calendarDrawable: CalendarDrawable, dragDelta: Pair<Float, Float>?) {
        stopDragScroll()
        // The baselines recorded by stop are added to the finger delta; with a null delta neither
        // is applied and the drop time stays the original time.
        val horizontalOffset: Int = horizontalOffsetTracker.getOffset()
        var verticalOffset: Int = verticalOffsetTracker.getOffset()
        val dx: Float? = dragDelta?.first
        val dy: Float? = dragDelta?.second
        val calculatedOffsetY: Float? = dy?.plus(verticalOffset)
        val calculatedOffsetX: Float? = dx?.plus(horizontalOffset)
        val adapter = getAdapter(binding)
        // Removal comes first so an entry moved to another day is not left drawn on the old one.
        if (adapter.onDrawableRemoved(calendarDrawable)) {
            adapter.notifyDayChanged(calendarDrawable.time.yearMonthDay)
        }
        val timeInMillis = calendarDrawable.timeInMillis
        val minuteMovedDistance = calculatedOffsetY?.div(resources.getDimension(R.dimen.hour_height))?.times(60)
        val dayMovedDistanceX = resources.getDimension(R.dimen.item_width_entry)
        val timeMinuteOffset: Int? = minuteMovedDistance?.toInt()
        // Keeps the minute move inside the original day: at 23:00 (minute 1380) the range is
        // -1380..59, so a 90-minute drag ends at 23:59.
        val minuteOffset: Int? = timeMinuteOffset?.coerceIn(
            calendarDrawable.time.minuteOfDay * -1,
            minutesPerDay - calendarDrawable.time.minuteOfDay - 1 // -1 = avoid midnight problem
        )
        val dayOffset: Int? = calculatedOffsetX?.div(dayMovedDistanceX)?.roundToInt()
        val dropTime = Calendar.getInstance()
        dropTime.time = Date(timeInMillis)
        // Minutes are applied before days, so the clamp limits only the time of day and the day
        // move is added on top.
        if (minuteOffset != null) {
            dropTime.add(Calendar.MINUTE, minuteOffset)
        }
        if (dayOffset != null) {
            dropTime.add(Calendar.DATE, dayOffset)
        }
        Log.d("DROPPED_DATE", dropTime.time.toString())
        if (calendarDrawable is CalendarEntry) {
            // Moved entries come back enabled and are written to the adapter before the listener
            // receives both the new and the old entry.
            val calendarEntry = calendarDrawable.copy(
                time = CalendarTime.fromCalendar(dropTime),
                enabled = true
            )
            if (adapter.onDrawableChanged(calendarEntry)) {
                adapter.notifyDayChanged(calendarEntry.label)
            }
            if (dropGestureListener != null) {
                dropGestureListener!!.onDrop(calendarEntry, calendarDrawable)
            }
        } else if (calendarDrawable is CalendarEntryInsert) {
            // Inserts are not added to the adapter here; only the insert listener receives the new
            // time.
            val calendarEntry = calendarDrawable.copy(
                time = CalendarTime.fromCalendar(dropTime)
            )
            if (insertDropGestureListener != null) {
                insertDropGestureListener!!.onInsert(calendarEntry)
            }
        } else {
            // Any other drawable type aborts the drop.
            throw IllegalStateException("Unknown Type")
        }
    }

    /* lifecycle callbacks */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Drops a pending layout-driven refresh while paused; onResume registers it again.
        unregisterLayoutListener()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState; only the initialized flag is restored.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        initialized = savedState.wasInitialized
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // First resume: jump to today and the current hour without animation and fire the ready
        // callback. Later resumes after an ON_START reset the visible ranges and recompute them on
        // the next layout.
        if (!initialized) {
            initialized = true
            pendingRefresh = false
            refreshPages()
            calendarManager.scrollYTo(getCurrentHour())
            calendarReadyListener?.invoke()
        } else if (pendingRefresh) {
            pendingRefresh = false
            calendarManager.resetVisibleRanges()
            registerLayoutListener()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The super state is written first, then the flag, matching the order the Parcel
        // constructor reads.
        val state = SavedState(super.onSaveInstanceState())
        state.wasInitialized = initialized
        return state
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        pendingRefresh = true
    }

    fun addEntry(calendarEntry: CalendarEntry?) {
        calendarManager.scrollToEntry(calendarEntry, getAdapter(binding))
    }

    /**
     * Carries the initialized flag across recreation as an int, 1 for true.
     */
    class SavedState : View.BaseSavedState {
        var wasInitialized = false

        constructor(superState: Parcelable?) : super(superState) {}
        /**
         * Reads the flag after the super state, in the same order writeToParcel writes.
         */
        private constructor(`in`: Parcel) : super(`in`) {
            wasInitialized = `in`.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (wasInitialized) 1 else 0)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android looks up by that name when
             * unparceling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(`in`: Parcel): SavedState {
                        return SavedState(`in`)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Keeps the header row in step with the columns and decides when scrolling should recompute
     * the visible pages.
     */
    inner class PageScrollListener : RecyclerView.OnScrollListener() {
        private var lastFirstVisibleIndex = -1
        private var lastScrollTime: Long = -1
        /**
         * Milliseconds since the last page change divided by the pages moved, times 7: 100 ms over
         * one page gives 700. A larger value means slower scrolling.
         */
        private fun computeScrollSpeed(firstVisibleIndex: Int): Long {
            return (System.currentTimeMillis() - lastScrollTime) / kotlin.math.abs(firstVisibleIndex - lastFirstVisibleIndex) * 7
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When scrolling settles, empty is true only if today's index lies outside the visible
            // positions; while moving it is always false.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleIndex = linearLayoutManager.findLastVisibleItemPosition()
                val visiblePages = firstVisibleIndex..lastVisibleIndex
                val adapter = recyclerView.adapter as CalendarAdapter
                val todayPosition = adapter.todayIndex
                calendarManager.empty.set(
                    !(todayPosition in visiblePages))
                calendarManager.updateVisibleRange(
                    firstVisibleIndex,
                    lastVisibleIndex,
                    adapter,
                    newPageReachedListener
                )
            } else {
                calendarManager.empty.set(false)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Mirrors every column scroll onto the header row, which cannot be dragged by itself.
            binding.secondaryList.scrollBy(dx, dy)
            val firstVisibleIndex =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val adapter = recyclerView.adapter as CalendarAdapter
            val calendarDaysOfList: CalendarDay? = adapter.getCalendarDay(firstVisibleIndex)
            // Nothing more to do while the first visible day is unchanged.
            if (calendarManager.dayItems.get() == calendarDaysOfList) {
                return
            }
            calendarManager.dayItems.set(calendarDaysOfList)
            // true while the visible range should not be recomputed yet
            var updateContent = true
            // The first page change never recomputes. Later ones recompute when the view model
            // reports scrolling or the speed value is 900 or more; for example, 200 ms for one
            // page gives 1400.
            if (lastFirstVisibleIndex > -1) {
                val scrollSpeed = computeScrollSpeed(firstVisibleIndex)
                updateContent = !calendarManager.isScrolling() && scrollSpeed < 900
            }
            lastFirstVisibleIndex = firstVisibleIndex
            lastScrollTime = System.currentTimeMillis()
            if (updateContent) {
                return
            }
            val calendarAdapter = getAdapter(binding)
            val linearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleIndex = linearLayoutManager.findLastVisibleItemPosition()
            calendarManager.updateVisibleRange(
                firstVisibleIndex,
                lastVisibleIndex,
                calendarAdapter,
                newPageReachedListener
            )
        }
    }
}
