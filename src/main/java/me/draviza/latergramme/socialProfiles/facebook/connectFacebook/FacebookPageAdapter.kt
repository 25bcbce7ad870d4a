/*
 * Shows a list of Facebook pages in a RecyclerView and reports which one the user picks.
 * ListAdapter diffs each submitted list on a background thread using DiffCallback,
 * onCreateViewHolder inflates one row binding per holder, and onBindViewHolder hands the row's
 * page plus the shared listener to ViewHolder.bind.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FacebookPageItemBinding
import com.ralbelia.android.core.facebook.FbPage

class FacebookPageAdapter(
    private val onItemClickListener: FacebookPageAdapter.OnItemClickListener
) : ListAdapter<FbPage, FacebookPageAdapter.ViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this.getItem(position), this.onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FacebookPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    interface OnItemClickListener {
        fun onPageClick(page: FbPage)
    }

    class ViewHolder(private val binding: FacebookPageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onClickItem(
            listener: OnItemClickListener,
            fbPage: FbPage,
            view: View
        ) {
            listener.onPageClick(fbPage)
        }

        fun bind(
            fbPage: FbPage,
            onItemClickListener: FacebookPageAdapter.OnItemClickListener
        ) {
            binding.facebookPageNameText.text = fbPage.name
            // Only the select-page text is clickable, not the whole row; each bind sets a fresh
            // listener, so a recycled holder reports the page it now shows rather than the page it
            // showed before.
            binding.selectPageText.setOnClickListener {
                onClickItem(onItemClickListener, fbPage, it)
            }
        }
    }

    /**
     * Pages with the same id count as unchanged in content, while items are matched by full
     * equality.
     */
    class DiffCallback : DiffUtil.ItemCallback<FbPage>() {
        override fun areContentsTheSame(oldItem: FbPage, newItem: FbPage): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areItemsTheSame(oldItem: FbPage, newItem: FbPage): Boolean {
            return oldItem == newItem
        }
    }
}
