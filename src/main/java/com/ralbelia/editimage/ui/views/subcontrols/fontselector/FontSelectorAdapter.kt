/*
 * Shows the font list and tracks the single selected entry. Holder clicks arrive through
 * FontSelectorViewHolder.Callback, move the selection, then hand the item to the owning
 * FontSelectorView, and setActiveFont preselects an entry by resource id.
 */
package com.ralbelia.editimage.ui.views.subcontrols.fontselector

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ba.FontItem

import java.lang.ref.WeakReference

import app.databinding.editor.TextOptionBinding

class FontSelectorAdapter(callback: FontSelectorView) :
  RecyclerView.Adapter<FontSelectorViewHolder>(), FontSelectorViewHolder.Callback {
  /**
   * Held weakly: if the view is gone, clicks still move the selection but report nothing.
   */
  private val callback: WeakReference<FontSelectorView> = WeakReference(callback)
  /**
   * Copies each shared font with selected cleared, so selection state here stays separate from
   * FontSelectorView.fonts.
   */
  val items: List<FontItem> = FontSelectorView.fonts.map { it.copy(selected = false) }

  private fun getItem(position: Int): FontItem = items[position]

  /**
   * Ignores out-of-range positions. With 3 selected, calling with 5 marks 5, clears and refreshes
   * 3, then refreshes 5; calling with 5 again only refreshes 5.
   */
  fun setActivePosition(position: Int) {
    if (position < 0 || position >= itemCount) return
    getItem(position).selected = true
    repeat(itemCount) { index ->
      getItem(index).let {
        if (index != position && it.selected) {
          it.selected = false
          notifyItemChanged(index)
        }
      }
    }
    notifyItemChanged(position)
  }

  override fun onClick(position: Int) {
    setActivePosition(position)
    callback.get()?.onSelectFont(getItem(position))
  }

  /**
   * Selects the first item whose fontRes matches and returns its index, or -1 when none matches.
   */
  fun setActiveFont(fontResId: Int): Int {
    repeat(itemCount) { index ->
      getItem(index).let {
        if (it.fontRes == fontResId) {
          setActivePosition(index)
          return index
        }
      }
    }
    return RecyclerView.NO_ID.toInt()
  }

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    FontSelectorViewHolder(
      TextOptionBinding.inflate(
        LayoutInflater.from(parent.context), parent, false),
        this)

  override fun onBindViewHolder(holder: FontSelectorViewHolder, position: Int) {
    holder.bind(getItem(position))
  }
}
