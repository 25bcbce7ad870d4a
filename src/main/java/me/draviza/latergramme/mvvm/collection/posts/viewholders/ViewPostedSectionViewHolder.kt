/*
 * Section row whose view-posted button, when clicked, reports category 0 together with the clicked
 * view to the ViewPostedCallback stored by setCallback.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import me.draviza.latergramme.R
import me.draviza.latergramme.listeners.ViewPostedCallback

class ViewPostedSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewPostedSection {

    /**
     * Held strongly and null until setCallback runs, so clicks before then are dropped.
     */
    private var callback: ViewPostedCallback? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setCallback(callback: ViewPostedCallback) {
        this.callback = callback
    }

    @OnClick(R.id.button_view_posted)
    fun viewPostedOnClick(view: View) {
        val category = 0
        callback?.onViewPostedClick(category, view)
    }

}
