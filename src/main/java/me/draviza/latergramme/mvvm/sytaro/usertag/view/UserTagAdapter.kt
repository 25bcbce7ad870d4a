/*
 * Shows user tags in a RecyclerView, one row per tag with a 1-based index and the username, and
 * passes row clicks to the callback given at construction. ListAdapter compares each submitted
 * list with diffCallback, and UserTagViewHolder.create inflates each row's binding.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUserTagBinding
import com.ralbelia.android.core.post.domain.model.InstagramUserTag

class UserTagAdapter(
    private val onUserTagClicked: (InstagramUserTag, Int) -> Unit
) : ListAdapter<InstagramUserTag, UserTagAdapter.UserTagViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserTagViewHolder.create(parent)

    override fun onBindViewHolder(holder: UserTagViewHolder, position: Int) {
        // The position passed here is fixed when the row is bound, and the click callback receives
        // that value even if rows move later.
        getItem(position)?.let { holder.bind(it, onUserTagClicked, position) }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InstagramUserTag>() {
            // Rows are matched by username only, so tags with equal usernames on different media
            // items count as the same item when lists are compared.
            override fun areItemsTheSame(oldItem: InstagramUserTag, newItem: InstagramUserTag) =
                oldItem.username == newItem.username

            // Relies on the equals of InstagramUserTag, so any difference it reports rebinds the
            // row.
            override fun areContentsTheSame(oldItem: InstagramUserTag, newItem: InstagramUserTag) =
                oldItem == newItem
        }
    }

    class UserTagViewHolder(private var binding: ItemUserTagBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            userTag: InstagramUserTag,
            onUserTagClicked: (InstagramUserTag, Int) -> Unit,
            position: Int
        ) {
            // The index comes from adapterPosition, not from the position argument, and is shown
            // 1-based, so the first row reads 1.
            binding.userTagIndexTextView.text = adapterPosition.inc().toString()
            binding.userNameTextView.text = userTag.username
            binding.root.setOnClickListener {
                onUserTagClicked(userTag, position)
            }
        }

        companion object {
            fun create(parent: ViewGroup): UserTagViewHolder {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = ItemUserTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return UserTagViewHolder(binding)
            }
        }

    }
}
