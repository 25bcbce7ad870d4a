package app.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Auto-scroll state of the calendar while an entry is dragged near an edge.
 */
object ScrollState {

    enum class ScrollDirection {
        STOP,
        UP,
        DOWN,
        BACK,
        FORWARD
    }

    @JvmStatic
    fun createSmoothScroller(context: Context): RecyclerView.SmoothScroller =
        LinearSmoothScroller(context)
}
