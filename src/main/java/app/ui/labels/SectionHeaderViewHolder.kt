/*
 * Shows one of three section titles chosen by a string tag and, only for the personal-labels
 * header, reveals a menu button whose clicks are reported with the tag to a listener given through
 * setTagClickListener. The listener is held through a WeakReference, so once it has been
 * garbage-collected, clicks are silently ignored.
 */
package app.ui.labels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionMediaFilterHeaderBinding
import java.lang.ref.WeakReference
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.media.filter.view.TagClickHost

/**
 * Filtre listesindeki bölüm başlıklarını gösteren ViewHolder.
 */
class SectionHeaderViewHolder internal constructor(
    private val viewBinding: ItemSectionMediaFilterHeaderBinding,
) : RecyclerView.ViewHolder(viewBinding.rootLayout), TagClickHost {

    /**
     * Starts empty, so clicks arriving before setTagClickListener is called are dropped.
     */
    private var callback: WeakReference<TagClickHost.TagClickListener?> = WeakReference(null)

    override fun setTagClickListener(value: TagClickHost.TagClickListener) {
        callback = WeakReference(value)
    }

    /**
     * Bölüm etiketine göre başlık metnini gösterir. Menü düğmesi yalnızca
     * kişisel etiketler başlığında görünür.
     *
     * @param tag bölüm başlığı etiketi
     * @throws IllegalArgumentException bilinmeyen bir etiket verildiğinde
     */
    fun bindHeader(tag: String) {
        val context = itemView.context
        val headerTextView = viewBinding.textViewMediaFilterSectionHeader

        // Any tag other than the three listed throws before the menu button is touched; for
        // example "sys_labels" fails here.
        when (tag) {
            "media_usage_header" -> headerTextView.text = context.getString(R.string.section_header_usage_category)
            "sys_label_header" -> headerTextView.text = context.getString(R.string.section_header_system_labels)
            "my_label_header" -> headerTextView.text = context.getString(R.string.section_header_personal_labels)
            else -> throw IllegalArgumentException()
        }

        // Both branches set visibility and the click listener, so a recycled holder never keeps a
        // visible button or a stale click handler from an earlier my_label_header bind.
        if (tag == "my_label_header") {
            viewBinding.buttonOptionMenu.visibility = View.VISIBLE
            viewBinding.buttonOptionMenu.setOnClickListener { view -> onHeaderClicked(this,tag, view) }
        } else {
            viewBinding.buttonOptionMenu.visibility = View.GONE
            viewBinding.buttonOptionMenu.setOnClickListener(null)
        }
    }

    /**
     * Passes the clicked view and the tag captured when the click handler was set; with no live
     * listener the click does nothing.
     */
    private fun onHeaderClicked(holder: SectionHeaderViewHolder,tag: String, view: View) {
        holder.callback.get()?.onTagClick(view, tag)
    }

    companion object {
        /**
         * @param viewGroup görünümün ekleneceği üst ViewGroup
         * @return yeni inflate edilmiş ViewHolder
         */
        fun create(viewGroup: ViewGroup): SectionHeaderViewHolder {
            val binding = ItemSectionMediaFilterHeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return SectionHeaderViewHolder(binding)
        }
    }
}
