/*
 * Tells DiffUtil that two answers are the same row when their type strings match, and unchanged
 * when data-class equality holds.
 */
package app.onboarding.survey

import androidx.recyclerview.widget.DiffUtil

class AnswerDiffCallback : DiffUtil.ItemCallback<AnswerListItem>() {
    override fun areItemsTheSame(oldItem: AnswerListItem, newItem: AnswerListItem): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: AnswerListItem, newItem: AnswerListItem): Boolean =
        oldItem == newItem
}
