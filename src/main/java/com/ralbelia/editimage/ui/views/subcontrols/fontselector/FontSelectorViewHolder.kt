/*
 * Holds one font row: bind shows an item through the data binding, and a click on the row is
 * passed to the Callback as the row's adapter position.
 */
package com.ralbelia.editimage.ui.views.subcontrols.fontselector

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ba.FontItem

import java.lang.ref.WeakReference

import app.databinding.editor.TextOptionBinding

class FontSelectorViewHolder(
  private val binding: TextOptionBinding,
  callback: Callback? = null
) :
  RecyclerView.ViewHolder(binding.root),
  View.OnClickListener {
  /**
   * Weak, so the holder does not keep its callback alive.
   */
  private var callback: WeakReference<Callback?> = WeakReference(callback)
  init {
    binding.root.setOnClickListener(this)
  }
  private var item: FontItem? = null

  fun bind(item: FontItem?) {
    this.item = item
    binding.setTextState(item)
    // Applies the new item immediately instead of on the next frame.
    binding.executePendingBindings()
  }
  /**
   * Clicks are dropped before any item is bound and when the holder has no adapter position.
   */
  override fun onClick(view: View?) {
    if (item != null) {
      val position = adapterPosition
      if (position != RecyclerView.NO_POSITION) {
        callback.get()?.onClick(position)
      }
    }
  }
  interface Callback {
    fun onClick(itemIndex: Int)
  }
}
