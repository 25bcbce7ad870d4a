/*
 * Shows one ToolItemModel row and turns its touches into adapter calls. Touching the icon starts a
 * drag through the adapter's ItemTouchHelper. The first button toggles selection, the third
 * toggles favorite, and the second opens a popup menu with open, select and delete. Each action
 * reads adapterPosition when the event fires and drops it when that is NO_POSITION. The adapter
 * then range-checks the position and forwards it to its listener.
 */
package app.ui.reorder

import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import androidx.recyclerview.widget.RecyclerView
import app.databinding.editor.ToolItemBinding
import items.ToolItemModel
import app.res.EditorMenu
import app.res.EditorStrings
import app.res.EditorStyles
import app.res.EditorViewIds

class ItemViewHolder(
    val adapter: ReorderableListAdapter,
    private val binding: ToolItemBinding
) : RecyclerView.ViewHolder(binding.root), OnTouchListener, OnMenuItemClickListener {

    /**
     * Set only by bind and null before the first bind. DragSwipeCallback reads it to turn off
     * swiping for checked rows.
     */
    var item: ToolItemModel? = null
        private set

    init {
        binding.iconView.setOnTouchListener(this)

        binding.thirdButton.setOnClickListener {
            dispatchFavoriteClick()
        }

        binding.secondButton.setOnClickListener {
            showPopupMenu()
        }

        binding.secondButton.setOnLongClickListener {
            showPopupMenu()
            // Returning true keeps a long press from also firing the click listener.
            true   // consume the long click
        }

        binding.firstButton.setOnClickListener {
            dispatchSelectClick()
        }
    }

    private fun showPopupMenu() {
        val v = binding.root
        // The menu is built fresh on every open and anchored to the second button.
        val menu = PopupMenu(v.context, binding.secondButton, Gravity.TOP, 0, EditorStyles.popupMenu)
        menu.setOnMenuItemClickListener(this)
        val inflater = menu.menuInflater
        inflater.inflate(EditorMenu.menuId, menu.menu)
        // Runs after inflation so the select entry exists and its title matches the current
        // checked state.
        updateMenuTitle(v.context, menu)
        // From then on, a press-and-drag on the second button opens the menu and lets the finger
        // slide onto an entry.
        binding.secondButton.setOnTouchListener(menu.dragToOpenListener)
        menu.show()
    }

    private fun dispatchSelectClick() {
        val position = adapterPosition
        // NO_POSITION shows up while the row is being removed or before layout, so there is no
        // valid index to report.
        if (position != RecyclerView.NO_POSITION) {
            adapter.onSelectClick(position)
        }
    }

    private fun dispatchFavoriteClick() {
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.onFavoriteClick(position)
        }
    }

    private fun updateMenuTitle(context: Context, menu: PopupMenu) {
        val selectItem = menu.menu.findItem(EditorViewIds.selectMenuItem)
        // A null item counts as unchecked, so the menu then offers select.
        val isChecked = item?.isChecked() == true
        val titleRes = if (isChecked) EditorStrings.deselect else EditorStrings.select
        selectItem.title = context.getString(titleRes)
    }

    /**
     * Returns true for the three handled ids, which tells the menu the click was consumed. It
     * returns false for any other id or a null item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            EditorViewIds.deleteMenuItem -> {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onDeleteClick(position)
                }
            }

            EditorViewIds.selectMenuItem -> {
                dispatchSelectClick()
            }

            EditorViewIds.openMenuItem -> {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick(position)
                }
            }

            else -> return false
        }

        return true
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Every touch event on the icon calls startDrag, not only the first press. Returning false
        // leaves the event for the view's own handling.
        adapter.getItemTouchHelper().startDrag(this)
        return false
    }

    fun bind(item: ToolItemModel) {
        this.item = item
        // Hands the model to the data binding layout so it can fill the row's views.
        binding.setViewModel(item)
    }
}
