/*
 * Lists schedule media so the user can reorder it by dragging. Each view holder reports a
 * touch-down to this adapter as its DragListener, and the adapter then starts an ItemTouchHelper
 * drag. Moves come back through onItemMove, which swaps the two entries in mediaList, passes the
 * new list to the OnListChangedListener and animates the move. The helper is tied to the
 * RecyclerView only while the adapter is attached to it.
 */
package me.draviza.latergramme.mvvm.sytaro.ordering.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import app.drag.DragCallback
import app.drag.DragDropAdapter
import app.drag.DragListener
import me.draviza.latergramme.R
import java.util.Collections

class MediaOrderAdapter(
        private val dragListener: OnListChangedListener
) : RecyclerView.Adapter<MediaOrderViewHolder>(),
        DragDropAdapter,
        DragListener {

    private var mediaList : MutableList<ScheduleMedia> = mutableListOf()

    /**
     * A helper class to handle touch events on RecyclerView
     * to allow elements to be dragged and rearranged
     */
    private val itemTouchHelper = ItemTouchHelper(DragCallback(true,this))

    // A list already shown is only replaced when forceUpdate is set
    fun setMediaList(value: List<ScheduleMedia>,forceUpdate: Boolean = false ) : Boolean {
        // After a list has been set, later calls without forceUpdate return false and leave the
        // current list alone, so the order the user has dragged into is kept.
        if (mediaList.isNotEmpty() && !forceUpdate) return false
        mediaList = value.toMutableList()
        notifyDataSetChanged()
        return true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(null)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // A move onto the same position changes nothing, so it is reported as not moved.
        if (fromPosition == toPosition) return false
        Collections.swap(mediaList, fromPosition, toPosition)
        dragListener.onListChanged(mediaList,fromPosition,toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemSwiped(position: Int) {

    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    override fun onDragFinished() {
        // Every row is rebound after a drag so the 1-based order numbers are correct again, which
        // notifyItemMoved alone does not do. For example, after rows 1 and 2 swap, both labels
        // must change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MediaOrderViewHolder, position: Int) {
        val scheduleMedia = mediaList[position]
        holder.bind(scheduleMedia,position+1)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_order_media,parent,false)
        return MediaOrderViewHolder(view).apply {
            setDragListener(this@MediaOrderAdapter)
        }
    }


    interface OnListChangedListener {
        fun onListChanged(items: List<ScheduleMedia>, fromPosition: Int, toPosition: Int)
    }
}
