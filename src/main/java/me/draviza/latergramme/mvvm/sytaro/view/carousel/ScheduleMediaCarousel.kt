/*
 * Shows post media in a horizontal list with dividers and a reorder button, and passes taps to a
 * Callback. The layout is inflated in init before setupViews, so the lazy view lookups find their
 * children. setMediaList builds a new adapter on each call and copies in the current callback. The
 * callback setter pushes later changes into whichever adapter is attached.
 */
package me.draviza.latergramme.mvvm.sytaro.view.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.data.media.PostMedia
import me.draviza.latergramme.ui.decoration.ChipDividerDecoration

class ScheduleMediaCarousel constructor(context: Context, attributeSet: AttributeSet? = null): RelativeLayout(context, attributeSet) {
    interface Callback {
        fun onReorderClick()
        fun onMediaClick(media: PostMedia)
    }

    private val recyclerViewMedia by lazy { findViewById<RecyclerView>(R.id.recycler_view_media) }
    private val buttonReorderMedia by lazy { findViewById<TextView>(R.id.button_reorder_media) }

    /**
     * If this is set before any setMediaList call, there is no adapter yet, so the value is only
     * kept here until an adapter is created.
     */
    var callback: Callback? = null
        set(value) {
            field = value
            (recyclerViewMedia.adapter as? MediaCarouselAdapter)?.callback = value
        }

    init {
        // Inflating first lets the lazy findViewById calls in setupViews find the child views.
        inflate(context, R.layout.schedule_media_carousel, this)
        setupViews()
    }

    fun setMediaList(data: List<PostMedia>, enabled: Boolean = true) {
        // Each call replaces the whole adapter rather than updating the old one.
        recyclerViewMedia.adapter = MediaCarouselAdapter(data, enabled).apply {
            callback = this@ScheduleMediaCarousel.callback
        }
    }

    private fun setupViews() {
        recyclerViewMedia.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        ContextCompat.getDrawable(context, R.drawable.chip_divider)?.also { drawable ->
            recyclerViewMedia.addItemDecoration(ChipDividerDecoration(context, 0, false).apply { setDrawable(drawable) })
        }
        // The callback is read at click time, so a callback assigned later still gets reorder
        // clicks.
        buttonReorderMedia.setOnClickListener { callback?.onReorderClick() }
    }

    /**
     * Takes the View visibility constants VISIBLE, INVISIBLE or GONE.
     */
    fun setButtonReorderVisibility(visibility: Int) {
        buttonReorderMedia.run {
            this.visibility = visibility
        }
    }
}
