/*
 * Fallback delegate for any item type T: it inflates a fixed no-row layout for positions that no
 * other delegate claims, and it binds no data.
 */
package app.ui.placeholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsFallbackAdapterDelegate
import me.draviza.latergramme.R

// Static row that binds no data.
class PlaceholderAdapter<T> : AbsFallbackAdapterDelegate<T>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_item_no_row, parent, false)
        return PlaceholderViewHolder(view)
    }

    /**
     * Left empty because the inflated layout shows the same content at every position.
     */
    override fun onBindViewHolder(items: T & Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
