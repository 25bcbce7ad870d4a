/*
 * Renders a section header in the media filter list, mapping a tag string to a header title and
 * showing an options button only for the personal-labels section. Clicks on that button go to a
 * TagClickListener held through a WeakReference, which setTagClickListener replaces. If nothing
 * else keeps the listener alive, clicks are silently dropped.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.media.filter.view.TagClickHost

class MediaFilterHeaderVH(
        view: View)
: RecyclerView.ViewHolder(view),
        TagClickHost {
    @BindView(R.id.text_view_header)
    lateinit var textViewHeader: TextView
    @BindView(R.id.button_option_menu)
    lateinit var buttonOptionMenu: View

    private var wfCallback: WeakReference<TagClickHost.TagClickListener?> = WeakReference(null)

    init {
        ButterKnife.bind(this, view)
    }

    override fun setTagClickListener(callback: TagClickHost.TagClickListener) {
        this.wfCallback = WeakReference(callback)
    }

    /**
     * Accepts exactly three tags and throws IllegalArgumentException for anything else, before any
     * view is touched.
     */
    fun bindHeader(tag: String) {
        val ctx = itemView.context

        val header = when (tag) {
            "media_usage_header" -> ctx.getString(R.string.section_header_usage_category)

            "sys_label_header" -> ctx.getString(R.string.section_header_system_labels)

            "my_label_header" -> ctx.getString(R.string.section_header_personal_labels)

            else -> throw IllegalArgumentException()
        }

        textViewHeader.text = header

        // Both branches set visibility and the listener because holders are recycled. A holder
        // first bound to "my_label_header" and later reused for another section must lose the
        // visible button and its click handler.
        if (tag != "my_label_header") {
            buttonOptionMenu.visibility = View.GONE
            buttonOptionMenu.setOnClickListener(null)
        } else {
            buttonOptionMenu.visibility = View.VISIBLE
            buttonOptionMenu.setOnClickListener { view ->
                wfCallback.get()?.onTagClick(view, tag)
            }
        }
    }
}
