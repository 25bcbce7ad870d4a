/*
 * Shows survey answers as clickable cards, colouring each card by its selection flag and passing
 * the tapped item back through the constructor lambda. Lists arrive through ListAdapter's
 * submitted list, which AnswerDiffCallback diffs by type, so a new list where only isSelected
 * changed rebinds just those rows.
 */
package app.onboarding.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingAnswerBinding
import com.ralbelia.android.core.R

class AnswerListAdapter(
    private val onAnswerClicked: (AnswerListItem) -> Unit
) : ListAdapter<AnswerListItem, AnswerListAdapter.AnswerViewHolder>(AnswerDiffCallback()) {

    class AnswerViewHolder(viewBinding: OnboardingAnswerBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val answerText: TextView = viewBinding.tvAnswerText
        val answerCard: CardView = viewBinding.itemOnboardingAnswer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val binding = OnboardingAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val context = holder.answerCard.context
        val item = getItem(position)

        // Selected answers get white text on color_blue_500, and unselected ones get black text on
        // light_grey_bg.
        val textColor = if (item.isSelected) R.color.white else me.draviza.latergramme.R.color.black
        val cardColorRes = if (item.isSelected) me.draviza.latergramme.R.color.color_blue_500
        else me.draviza.latergramme.R.color.light_grey_bg

        holder.answerText.text = context.getString(item.textResId)
        holder.answerText.setTextColor(ContextCompat.getColor(context, textColor))
        holder.answerCard.setCardBackgroundColor(ContextCompat.getColor(holder.answerCard.context, cardColorRes))

        // The listener is set again on every bind, replacing the one left from the previous item
        // this holder showed.
        holder.itemView.setOnClickListener { onItemClick(position, it) }
    }

    /**
     * Looks up the item at the given position when the click happens and hands it to
     * onAnswerClicked; selection state is not changed here.
     */
    private fun onItemClick(position: Int, view: View) {
        val answer = getItem(position)
        onAnswerClicked(answer)
    }
}
