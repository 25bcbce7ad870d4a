/*
 * Forwards every touch on a day's detail layout to a GestureDetector and reports long presses on
 * the shown CalendarDay through a weakly held listener. A long press flags the gesture handler.
 * When a CalendarDrawableView is then added to the content layout, the holder waits 200 ms and
 * replays the flagged press on that view as a long click, clearing the flag.
 */
package app.calendar2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDay
import app.databinding.DetailLayoutBinding
import java.lang.ref.WeakReference

class TouchViewHolder(
    val binding: DetailLayoutBinding,
    private val gestureListener: GestureHandler?
): RecyclerView.ViewHolder(binding.root), View.OnTouchListener, ViewGroup.OnHierarchyChangeListener {

    interface LongPressListener {
        fun onItemLongPress(item: CalendarDay?, event: MotionEvent?)
    }

    init {
        binding.root.setOnTouchListener(this)
        binding.contentLayout.setOnHierarchyChangeListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // An up event is turned into performClick, because this listener consumes every touch.
        if (event?.action == MotionEvent.ACTION_UP) v?.performClick()
        // The current day is stored before the event reaches the detector, so onLongPress reports
        // the day this holder is showing.
        gestureListener?.let { it.item = binding.detailState }
        if (event != null) gestureListener?.detector?.onTouchEvent(event)

        return true
    }

    // Hands a long press that was detected before the view was added on to the new view.
    private fun onDelayedLongPress(holder: TouchViewHolder, view: View) {
        // The cast holds because this runs only for children that onChildViewAdded has checked.
        // Clearing the flag means one long press is replayed at most once.
        gestureListener?.let { if (it.isLongPressed) {
            (view as CalendarDrawableView).performLongClick()
            it.isLongPressed = false
        } }
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is CalendarDrawableView) {
            // The check runs 200 ms later on the main thread; if the long press is flagged by
            // then, it is still passed on.
            Handler(Looper.getMainLooper()).postDelayed({ onDelayedLongPress(this, child) }, 200)
        }
    }
    override fun onChildViewRemoved(parent: View?, child: View?) {}
    /**
     * The LongPressListener is held through a WeakReference, so the handler does not keep it
     * alive; once it has been collected, long presses only set the flag.
     */
    class GestureHandler(
        appContext: Context,
        private val listenerRef: WeakReference<LongPressListener>
    ): GestureDetector.SimpleOnGestureListener() {
        var item: CalendarDay? = null
        var isLongPressed = false
        val detector = GestureDetector(appContext, this)

        override fun onLongPress(event: MotionEvent) {
            isLongPressed = true
            listenerRef.get()?.onItemLongPress(item, event)
        }
    }
}
