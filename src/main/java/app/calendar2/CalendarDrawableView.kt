/*
 * Shows a CalendarDrawable inside an inflated image layout so it can take part in dragging as a
 * CalendarItem. Both trackers return the default tracker. The drag shadow is the plain outline of
 * the view. Fading sets the alpha of the whole view.
 */
package app.calendar2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.CalendarDrawable
import app.databinding.ImageBinding
import app.drag.DragTracker

class CalendarDrawableView(
    context: Context,
    override val drawable: CalendarDrawable,
) : ConstraintLayout(context), CalendarItem {
    val calendarDrawable = drawable
    private val binding = ImageBinding.inflate(
        LayoutInflater.from(this.context),
        this,
        true
    )

    init {
        // A generated id gives each instance a distinct id inside its parent layout.
        id = generateViewId()
        elevation = 10F
    }

    override val dragTracker: DragTracker
        get() = DragTracker.DEFAULT

    override val tracker: DragTracker
        get() = DragTracker.DEFAULT

    override fun createDragShadowBuilder(view: View): View.DragShadowBuilder =
        View.DragShadowBuilder(view)

    override fun fadeTo(alpha: Float) {
        this.alpha = alpha
    }
}
