/*
 * Fills an empty-state row in the media filter list with a title and body chosen by a tag string.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import me.draviza.latergramme.R

class EmptyLabelsVH(
        view: View
): RecyclerView.ViewHolder(view) {

    @BindView(R.id.text_view_title) lateinit var textViewTitle: TextView
    @BindView(R.id.text_view_body) lateinit var textViewBody: TextView

    init {
        ButterKnife.bind(this, view)
    }

    /**
     * Only two tags are accepted: "empty_my_labels" picks the personal-label texts and
     * "empty_sys_labels" the system-label texts. Any other tag throws IllegalArgumentException
     * with no message, so the adapter must pass exactly one of these.
     */
    fun showEmptyState(tag: String) {
        val ctx = itemView.context

        when(tag) {
            "empty_my_labels" -> {
                textViewTitle.text = ctx.getString(R.string.empty_personal_labels_title)
                textViewBody.text = ctx.getString(R.string.empty_personal_labels_body)
            }
            "empty_sys_labels" -> {
                textViewTitle.text = ctx.getString(R.string.empty_system_labels_title)
                textViewBody.text = ctx.getString(R.string.empty_system_labels_body)
            }
            else -> throw IllegalArgumentException()
        }
    }
}
