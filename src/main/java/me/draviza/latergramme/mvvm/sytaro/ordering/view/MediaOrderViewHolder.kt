/*
 * Binds one media row in the ordering list: its 1-based position, a capitalized type label chosen
 * by the media subtype, and a cover image loaded by Glide with an error drawable. A touch-down on
 * the drag handle calls the DragListener that the adapter sets, which starts the drag.
 */
package me.draviza.latergramme.mvvm.sytaro.ordering.view

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralbelia.android.core.extension_functions.capitalizeFirstLetter
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.ui.widgets.DragRelativeLayout
import app.drag.DragListener
import me.draviza.latergramme.R

class MediaOrderViewHolder (view: View) : RecyclerView.ViewHolder(view), View.OnTouchListener {

    private val typeText: TextView
    private val orderText: TextView
    private val mediaImage: ImageView
    private val dragLayout: DragRelativeLayout
    private var dragListener: DragListener? = null


    fun bind(media: ScheduleMedia, position: Int) {
        orderText.text = position.toString()

        // This when has no else branch, so each new ScheduleMedia subtype needs a branch here
        // before the code compiles.
        val mediaTypeString = when (media) {
            is ScheduleMedia.Image -> "image".capitalizeFirstLetter()
            is ScheduleMedia.Gif -> "gif".capitalizeFirstLetter()
            is ScheduleMedia.Video -> "video".capitalizeFirstLetter()
        }

        typeText.text = mediaTypeString

        Glide.with(itemView.context)
                .load(media.coverUrl)
                .error(R.drawable.image_error)
                .centerCrop()
                .into(mediaImage)

        // This is set again on each bind, but the listener is always this holder, so it only
        // replaces itself.
        dragLayout.setOnTouchListener(this)
    }

    fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN starts a drag. Until setDragListener runs, a touch only performs a
        // click.
        if (event.action == MotionEvent.ACTION_DOWN) {
            dragListener?.onStartDrag(this)
        }
        return v.performClick()
    }

    init {
        typeText = view.findViewById(R.id.textview_media_type)
        orderText = view.findViewById(R.id.textview_order)
        mediaImage = view.findViewById(R.id.imageview_media)
        dragLayout = view.findViewById(R.id.relative_layout_drag)
    }
}
