/*
 * Shows a list of tag strings in a RecyclerView, one inflated row per tag, and reports taps
 * through an optional callback. Tags are only ever appended, and each append refreshes every row.
 */
package app.savedusers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R

class SavedUserTagsAdapter : RecyclerView.Adapter<SavedUserViewHolder>() {
    private val savedUserTags = ArrayList<String>()
    private var onTagClickListener: ((String) -> Unit)? = null

    /**
     * Appends rather than replaces, so passing the same list twice shows each tag twice.
     */
    fun addUserTags(userTags: List<String>) {
        savedUserTags.addAll(userTags)
        notifyDataSetChanged()
    }

    fun setOnTagClickListener(listener: ((String) -> Unit)?) {
        onTagClickListener = listener
    }

    override fun onBindViewHolder(holder: SavedUserViewHolder, position: Int) {
        holder.bindUserName(savedUserTags[position])
        holder.itemView.setOnClickListener {
            // The listener field is read at tap time, so a listener set after binding still gets
            // taps; when it is null, taps do nothing.
            onTagClickListener?.invoke(savedUserTags[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedUserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_saved_user_tag, parent, false)
        return SavedUserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return savedUserTags.size
    }
}
