/*
 * Base holder for selectable media cells. Its views are looked up by id only on first use. Long
 * press reports onSelected and tap reports onDeselected with the adapter position to a weakly held
 * listener. bindSelection turns a position within the selection into a 1-based number label,
 * checked marker and padding.
 */
package jalvilio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.SelectionHost
import com.ralbelia.ui.widgets.SquareRelativeLayout
import java.lang.ref.WeakReference
import me.draviza.latergramme.R

open class SelectableMediaViewHolder(inflaterView: View): RecyclerView.ViewHolder(inflaterView), SelectionHost{

    /**
     * Only read by bindSelection; when true, selected cells hide the checked marker.
     */
    private var selectionMode = false

    val imageViewMedia by lazy {
        inflaterView.findViewById<ImageView>(R.id.imageview_media)
    }

    val rootView by lazy {
        inflaterView.findViewById<CardView>(R.id.root_view)
    }

    val checkedMarker by lazy {
        inflaterView.findViewById<SquareRelativeLayout>(R.id.checked_marker)
    }

    private val textViewNumber by lazy {
        inflaterView.findViewById<TextView>(R.id.textview_number)
    }

    val relativeLayoutSquare by lazy {
        inflaterView.findViewById<SquareRelativeLayout>(R.id.relative_layout_square)
    }

    val imageViewPinVideo by lazy {
        inflaterView.findViewById<ImageView>(R.id.image_view_pin_video)
    }

    var callback = WeakReference<SelectionHost.SelectionListener>(null)
        private set


    /**
     * Touching rootView here forces its lazy lookup during construction, so the click handlers
     * exist before any bind.
     */
    init {

        rootView.setOnLongClickListener {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            callback.get()?.onSelected(position)
            true
        }

        rootView.setOnClickListener {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            callback.get()?.onDeselected(position)
        }
    }

    override fun setListener(listener: SelectionHost.SelectionListener) {
        this.callback = WeakReference(listener)
    }

    fun setSelectionMode(mode: Boolean) {
        this.selectionMode = mode
    }

    fun setPinVideoVisibility(visibility: Int){
        setViewVisibility(imageViewPinVideo, visibility)
    }

    /**
     * The argument is the item's index in the selection, and -1 or below means not selected. For
     * example, index 0 shows as 1.
     */
    fun bindSelection(position: Int) {
        if (position > -1) {
            textViewNumber.text = itemView.context.getString(R.string.selected_media_count, (position + 1))
            // The marker appears only while selectionMode is false.
            checkedMarker.visibility = if(! selectionMode) View.VISIBLE else View.GONE
            // The 10 is in pixels, so the inset looks different across screen densities.
            relativeLayoutSquare.setPadding(10, 10, 10, 10)
        } else {
            checkedMarker.visibility = View.GONE
            relativeLayoutSquare.setPadding(0, 0, 0, 0)
        }
    }

    private fun setViewVisibility(view: View, visibility: Int){
        view.visibility = visibility
    }

}
