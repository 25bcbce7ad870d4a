/*
 * Lets the user long-press to drag a calendar item, and turns the drag events into calls on a
 * SketchController. startDragOfView dims the item and starts a drag whose local state is a
 * DragPayload. The payload holds the dragged view and the ancestor that serves as the drag
 * surface. handleDragEvent acts only on the listener whose view is that surface. It stops the
 * controller when the drag starts, reports edge-scroll directions while the item moves, draws on
 * drop, restarts the controller when the drag ends, and resets it on exit. attachTouchLogger
 * records the touch-down point in DragTouchPoint.
 */
package app.ui.views

import android.os.Build
import android.util.Log
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import app.R
import app.calendar2.CalendarItem
import app.drag.DragTouchPoint
import sketch.SketchController

/**
 * Drag and touch gesture helpers for calendar items.
 */
object DragGestures {
    private const val TAG = "ALEX -- Func_s"

    @JvmStatic
    fun bindDragListener(view: View, dragListener: SketchController) {
        view.setOnDragListener { v, event ->
            handleDragEvent(dragListener, v, event)
        }
    }

    private fun handleDragEvent(dragListener: SketchController, view: View, event: DragEvent): Boolean {
        // The payload only arrives as localState, because startDragOfView passes null ClipData.
        // Returning true still accepts the event for anything unrelated.
        val payload = event.localState as? DragPayload ?: return true
        // Every view with this listener receives the drag, but only the surface chosen in
        // startDragOfView handles it. If that surface is null, no view matches, so the drag is
        // ignored everywhere.
        if (payload.dragSurface != view) {
            return true
        }
        val dragging = payload.draggedView as? CalendarItem ?: return true

        when (val action = event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                dragging.dragTracker.start(event.x, event.y)
                // The controller stays stopped for the whole drag and is restarted in
                // ACTION_DRAG_ENDED.
                dragListener.stop()
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                val x = event.x
                val y = event.y
                dragging.tracker.move(x, y)
                // The item counts as near an edge when half its height reaches the edge band. For
                // example, with an item 200 tall, the threshold is 100. In a view 1080 wide,
                // rightHit is 980, so x = 900 sets r because 1000 > 980.
                val threshold = (dragging as View).height / 2
                val leftHit = 150
                val rightHit = view.width - 100
                val topHit = 250
                val bottomHit = view.height - 150
                val l = x - threshold < leftHit
                val r = x + threshold > rightHit
                val t = y - threshold < topHit
                val b = y + threshold > bottomHit
                val withinScroll = dragging.tracker.delta()
                val dX = withinScroll.first
                val dY = withinScroll.second
                // Direction bits: 1 = up, 2 = down, 4 = left, 8 = right
                val scrollPositions = arrayListOf<Int>()
                // A direction is added only when the item is in that edge band and the delta's
                // component has the matching sign. Up to two directions can be reported, such as 4
                // and 1 at the top-left corner.
                if (l && dX < 0) scrollPositions.add(4)
                if (r && dX > 0) scrollPositions.add(8)
                if (t && dY < 0) scrollPositions.add(1)
                if (b && dY > 0) scrollPositions.add(2)
                dragListener.update(scrollPositions, dragging.dragTracker.delta(), dragging)
            }
            DragEvent.ACTION_DROP -> {
                val delta = dragging.dragTracker.delta()
                val draggable = dragging.drawable
                // A zero delta means the item never moved. It gets back the full opacity taken
                // away in startDragOfView, and the controller draws with no delta.
                if (delta.first != 0f || delta.second != 0f)
                    dragListener.draw(draggable, delta)
                else {
                    dragging.fadeTo(1f)
                    dragListener.draw(draggable, null)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // A false result means no drop was accepted, so ACTION_DROP did not run. The dim
                // alpha is undone here instead.
                if (!event.result) {
                    (dragging as View).alpha = 1f
                }
                dragging.tracker.end()
                view.invalidate()
                dragListener.start()
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                dragListener.reset()
            }
            else -> { /* unsupported event */ }
        }
        return true
    }

    @JvmStatic
    fun enableLongPressDrag(view: View, enabled: Boolean) {
        // Passing false leaves the container's listener unchanged.
        if (!enabled) return
        val container = view.parent as? View ?: return
        container.setOnLongClickListener { v ->
            startDragOfView(v)
        }
    }

    private fun startDragOfView(view: View): Boolean {
        view.alpha = .50f
        // A view that is not a CalendarItem throws TypeCastException after it has already been
        // dimmed.
        val dragShadowBuilder = (view as? CalendarItem)?.createDragShadowBuilder(view)
            ?: throw TypeCastException(
                "Cannot initiate drag gesture on non-" + CalendarItem::class.simpleName
            )
        // The ancestor carrying the clock id is the drag area
        val dragSurface = findAncestorById(view, R.id.item_clock)
        val dragData = DragPayload(view, dragSurface)
        // startDragAndDrop exists only from API 24 (N). Older devices use the deprecated startDrag
        // with the same payload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(null, dragShadowBuilder, dragData, View.DRAG_FLAG_OPAQUE)
        } else {
            @Suppress("DEPRECATION")
            view.startDrag(null, dragShadowBuilder, dragData, 0)
        }
        return true
    }

    /**
     * The check includes the starting view itself and walks up through its parents. It returns
     * null once the root is reached without a match.
     */
    private fun findAncestorById(view: View, parentViewId: Int): View? =
        if (view.id == parentViewId) {
            view
        } else if (view == view.rootView) {
            null
        } else {
            (view.parent as? View)?.let { findAncestorById(it, parentViewId) }
        }

    @JvmStatic
    fun attachTouchLogger(view: View, tag: String?) {
        Log.i(TAG, "trackViewTouchCoordinates() .(ViewGestureBindingAdapter.kt:95)")
        Log.i(TAG, String.format("view %s", view))
        Log.i(TAG, "trackViewTouchCoordinates() .(ViewGestureBindingAdapter.kt:95)")
        // Returning false leaves the touch unconsumed, so long-click and other handling still run
        // after the down point is recorded.
        view.setOnTouchListener { v, event: MotionEvent ->
            Log.i(TAG, " trackViewTouchCoordinates() .(ViewGestureBindingAdapter.kt:100)")
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.performClick()
                DragTouchPoint.record(event.x, event.y)
            }
            false
        }
    }

    /**
     * Travels as the drag's localState from startDragOfView to handleDragEvent. The dragged view
     * must be a CalendarItem for any event to be handled.
     */
    data class DragPayload(val draggedView: View?, val dragSurface: View?) {
        override fun toString(): String =
            "DragActionPayload(draggedView=$draggedView, dragSurface=$dragSurface)"
    }
}
