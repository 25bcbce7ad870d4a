/*
 * Shows selectable variants in a ListAdapter, where ItemDiffCallback keys items by name across
 * submitted lists. Each bind works out whether a disabled item is blocked as a reel or as a
 * single-image carousel. Those two cases get a grey background, a learn-more link wired to
 * onMoreActionClicked and an ignored row tap; every other item restores its default background and
 * forwards row taps to onVariantItemClicked.
 */
package app.telrotra.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVariantBinding
import app.telrotra.viewmodel.DisableReason
import app.telrotra.viewmodel.VariantListItem
import me.draviza.latergramme.R

class VariantAdapter(
    private val onVariantItemClicked: (VariantListItem) -> Unit,
    private val onMoreActionClicked: () -> Unit
): ListAdapter<VariantListItem, VariantAdapter.VariantViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val variantItem = getItem(position)
        val isDisabled = variantItem.disabled
        // A reason counts only when the item is disabled, so an enabled item binds as a normal
        // item whatever its reason.
        val isReel = isDisabled && variantItem.disableReason == DisableReason.REEL_VIDEO
        val isCarousel = isDisabled && variantItem.disableReason == DisableReason.SINGLE_IMAGE_CAROUSEL_POST
        holder.nameText.text = variantItem.name
        holder.variantIcon.setImageResource(if (variantItem.selected) variantItem.selectedIcon else variantItem.deselectedIcon)
        holder.checkMark.visibility = if (variantItem.selected && !variantItem.disabled) View.VISIBLE else View.INVISIBLE
        holder.notAvailableGroup.visibility = if (variantItem.disabled) View.VISIBLE else View.INVISIBLE

        // Any other disabled item shows the paid-plan text; for enabled items the text is still
        // set, but its group is invisible.
        holder.notAvailableText.text =
            if (isReel) holder.itemView.context.getString(R.string.not_available_for_reel)
            else if (isCarousel) holder.itemView.context.getString(R.string.only_available_for_feed)
            else holder.itemView.context.getString(R.string.only_available_on_paid_plans)

        holder.upgradePlanText.text =
            if (!isReel && !isCarousel) holder.itemView.context.getString(R.string.upgrade_plan)
            else holder.itemView.context.getString(R.string.learn_more)

        if (isReel || isCarousel) {
            holder.itemLayout.setBackgroundColor(holder.itemView.context.getColor(R.color.grey_100))
            holder.upgradePlanText.setOnClickListener {
                onMoreActionClicked()
            }
        } else {
            // Both branches reset what the other sets, because holders are recycled: the
            // background is rebuilt from the drawable captured at creation, and the learn-more
            // listener is cleared.
            holder.itemLayout.background = holder.defaultBackground?.newDrawable()
            holder.upgradePlanText.setOnClickListener(null)
            holder.upgradePlanText.isClickable = false
        }
        holder.itemView.setOnClickListener {
            // Disabled items without a reel or carousel reason still reach onVariantItemClicked.
            if (!isReel && !isCarousel) {
                onVariantItemClicked(variantItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VariantViewHolder {
        val binding = ItemVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VariantViewHolder(binding)
    }

    class VariantViewHolder(viewBinding: ItemVariantBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val itemLayout = viewBinding.variantLayout
        /**
         * Captured before any bind changes the background, so it holds the layout's own drawable;
         * it is null when the layout has no background.
         */
        val defaultBackground = itemLayout.background?.constantState
        val nameText = viewBinding.primaryText
        val variantIcon = viewBinding.variantIcon
        val checkMark = viewBinding.badgeImage
        val notAvailableGroup = viewBinding.variantGroup
        val notAvailableText = viewBinding.secondaryText
        val upgradePlanText = viewBinding.tertiaryText
    }
}
