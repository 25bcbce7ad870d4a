/*
 * Shows a CalendarHighlight in an image card layout. Click listening and a background colour are
 * optional. Fading depends on whether the highlight is selected: an unselected highlight is hidden
 * completely, while a selected one fades only its frame.
 */
package app.calendar2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.calendar.CalendarDrawable
import app.calendar.CalendarHighlight
import app.databinding.ImageCardBinding
import app.drag.DragTracker

class CalendarHighlightView(
    context: Context,
    private val calendarHighlight: CalendarHighlight,
    clickListener: HighlightClickListener?
) : ConstraintLayout(context), AlphaTarget, CalendarItem {
    private val binding = ImageCardBinding.inflate(
        LayoutInflater.from(this.context),
        this,
        true
    ).apply {
        setItemModel(calendarHighlight)
    }

    /**
     * Takes a colour resource id, not an ARGB value. ContextCompat resolves the id against the
     * view's context before it is applied to the frame.
     */
    fun setHighlightColor(color: Int) {
        val resolvedColor = ContextCompat.getColor(this.context, color)
        binding.frame.setBackgroundColor(resolvedColor)
    }

    interface HighlightClickListener {
        fun onHighlightClick(highlight: CalendarHighlight?)
    }

    init {
        id = generateViewId()
        elevation = 10F
        // The view gets a click listener only when one is supplied; otherwise this code leaves the
        // view without a click handler.
        if (clickListener != null) setOnClickListener { dispatchClick(clickListener, this, it) }
    }

    private fun dispatchClick(listener: HighlightClickListener, highlightView: CalendarHighlightView, view: View) {
        listener.onHighlightClick(highlightView.calendarHighlight)
    }

    val calendarDrawable: CalendarDrawable
        get() = drawable
    override val drawable: CalendarDrawable
        get() = calendarHighlight
    override val dragTracker: DragTracker
        get() = DragTracker.DEFAULT
    override val tracker: DragTracker
        get() = DragTracker.DEFAULT

    override fun createDragShadowBuilder(view: View) = View.DragShadowBuilder(view)

    /**
     * The requested alpha is ignored for an unselected highlight. For example, fadeTo(0.5F) sets
     * the container's alpha to 0, and only a selected highlight fades its frame to 0.5.
     */
    override fun fadeTo(alpha: Float) {
        if (!calendarHighlight.isSelected) binding.container.alpha = 0F
        else binding.frame.alpha = alpha
    }
}
