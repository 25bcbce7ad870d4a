/*
 * Shows a list of strings, one per row. Each row is built by PublishMethodViewHolder.create and
 * filled by its bind.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PublishMethodAdapter : RecyclerView.Adapter<PublishMethodViewHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            // Any assignment redraws every row, because old and new lists are never compared.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PublishMethodViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishMethodViewHolder {
        return PublishMethodViewHolder.create(parent)
    }
}
