/*
 * Turns one string into a row of the device item layout. create inflates the binding without
 * attaching it to the parent, because RecyclerView attaches rows itself.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDeviceBinding
import me.draviza.latergramme.R

class PublishMethodViewHolder(
    private val binding: ItemDeviceBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: String) {
        // Blank or whitespace-only names show the localized unknown text instead.
        val name = item.ifBlank {
            itemView.context.getString(R.string.unknown)
        }
        // Text is set only when the row's root view is a TextView; for any other root the safe
        // cast gives null and nothing is written.
        val nameView = itemView as? TextView
        nameView?.text = name
    }

    companion object {
        fun create(parent: ViewGroup): PublishMethodViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemDeviceBinding.inflate(inflater, parent, false)
            return PublishMethodViewHolder(binding)
        }
    }
}
