/*
 * Shows hashtag suggestions as rows, each with the tag text, a coloured relevance label and a
 * selection icon. Items come from ListAdapter's submitted list and are diffed by hashtag.
 * Selection is stored on the items themselves. A row click flips one item's flag and reports it
 * through the constructor's callback. selectAll sets every item's flag and rebinds each row so the
 * icons follow.
 */
package app.hashtags.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestions
import app.binding.HashtagSuggestionItemBinding
import me.draviza.latergramme.R

/**
 * The callback receives the tapped item, that row's selector ImageView, and the item's selection
 * state after the toggle.
 */
class HashtagSuggestionAdapter(private val onHashtagClicked: (HashtagSuggestions, ImageView, Boolean) -> Unit) :
    ListAdapter<HashtagSuggestions, HashtagSuggestionAdapter.HashtagSuggestionViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HashtagSuggestions>() {

            // Rows with the same hashtag count as the same item, so a resubmitted list with
            // changed relevance or selection updates the row in place instead of removing and
            // inserting it.
            override fun areItemsTheSame(oldItem: HashtagSuggestions, newItem: HashtagSuggestions): Boolean {
                return oldItem.hashtag == newItem.hashtag
            }

            override fun areContentsTheSame(oldItem: HashtagSuggestions, newItem: HashtagSuggestions): Boolean {
                return oldItem == newItem
            }
        }
    }

    class HashtagSuggestionViewHolder(private val viewBinding: HashtagSuggestionItemBinding) :
        RecyclerView.ViewHolder(viewBinding.rootLayout) {
        /**
         * Read once when the holder is created, before any bind has recoloured the label, so it
         * holds the layout's own colours; a recycled holder needs it to undo a colour set for an
         * earlier item.
         */
        private val defaultRelevanceColors = viewBinding.relevanceText.textColors

        fun bind(
            hashtagSuggestions: HashtagSuggestions,
            onHashtagClicked: (HashtagSuggestions, ImageView, Boolean) -> Unit
        ) {
            with(viewBinding) {
                hashtagText.text = rootLayout.resources.getString(R.string.append_hashtag, hashtagSuggestions.hashtag)

                val relevance = hashtagSuggestions.relevance
                relevanceText.text = relevance

                // Relevance is compared against the localized strings. Any other value restores the
                // layout's default text colour.
                when (relevance) {
                    rootLayout.context.getString(R.string.high) ->
                        relevanceText.setTextColor(
                            ContextCompat.getColor(
                                this.rootLayout.context,
                                R.color.hashtag_high
                            )
                        )

                    rootLayout.context.getString(R.string.medium) ->
                        relevanceText.setTextColor(
                            ContextCompat.getColor(
                                this.rootLayout.context,
                                R.color.hashtag_medium
                            )
                        )

                    rootLayout.context.getString(R.string.low) ->
                        relevanceText.setTextColor(
                            ContextCompat.getColor(
                                this.rootLayout.context,
                                R.color.hashtag_low
                            )
                        )

                    else -> relevanceText.setTextColor(defaultRelevanceColors)
                }

                // The listener is replaced on every bind, so a click always acts on the item
                // currently shown in this holder.
                rootLayout.setOnClickListener { v ->
                    onRowClicked(hashtagSuggestions, onHashtagClicked, this@HashtagSuggestionViewHolder, v)
                }

                // The icon reflects the item's flag at bind time; a click does not redraw it here,
                // which is why the callback is handed the ImageView.
                selectorImage.setImageDrawable(
                    if (hashtagSuggestions.selection) ContextCompat.getDrawable(
                        rootLayout.context,
                        R.drawable.ic_hashtag_selected
                    )
                    else ContextCompat.getDrawable(rootLayout.context, R.drawable.ic_oval_copy)
                )
            }
        }

        private fun onRowClicked(
            hashtagSuggestions: HashtagSuggestions,
            onHashtagClicked: (HashtagSuggestions, ImageView, Boolean) -> Unit,
            holder: HashtagSuggestionViewHolder,
            view: View?
        ) {
            // Mutates the item object held in the adapter's list, so the new state survives
            // rebinding and is what selectAll later overwrites.
            hashtagSuggestions.selection = !hashtagSuggestions.selection
            holder.viewBinding.selectorImage.run {
                onHashtagClicked(hashtagSuggestions, this, hashtagSuggestions.selection)
            }
        }

        companion object {
            fun create(parent: ViewGroup): HashtagSuggestionViewHolder {
                val view =
                    HashtagSuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HashtagSuggestionViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: HashtagSuggestionViewHolder, position: Int) {
        getItem(position)?.let { item -> holder.bind(item, onHashtagClicked) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagSuggestionViewHolder {
        return HashtagSuggestionViewHolder.create(parent)
    }

    /**
     * Example: with three items and isSelected true, each item's flag becomes true and positions
     * 0, 1 and 2 are notified, so bind redraws every selector icon; the click callback is not
     * called.
     */
    fun selectAll(isSelected: Boolean) {
        repeat(this.itemCount) {
            this.currentList[it].selection = isSelected
            this.notifyItemChanged(it)
        }
    }
}
