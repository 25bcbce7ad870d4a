/*
 * Describes one selectable variant row with an icon for each state; it is enabled by default, with
 * the plan reason preset.
 */
package app.telrotra.viewmodel

import com.ralbelia.android.core.post.VariantType

data class VariantListItem(
    val name: String,
    val type: VariantType,
    val selected: Boolean,
    val selectedIcon: Int,
    val deselectedIcon: Int,
    val disabled: Boolean = false,
    val disableReason: DisableReason = DisableReason.NOT_AVAILABLE_IN_PLAN
)
