/*
 * Builds the two variant choices shown for a post, feed first and then reel, with labels, icons,
 * selection and disabled state that depend on the profile type. Instagram has its own feed wording
 * and icons and can disable either choice. Every other profile type uses page-post wording, and
 * there only the reel choice sets a disabled flag.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import javax.inject.Inject
import me.draviza.latergramme.R
import app.telrotra.viewmodel.DisableReason
import app.telrotra.viewmodel.VariantListItem

class SelectVariantViewModel @Inject constructor(
    private val accountRepo: AccountInfoRepository,
) : ViewModel() {

    /**
     * Each list has exactly one selected item, because feed uses !isPostReel and reel uses
     * isPostReel.
     */
    fun buildVariantOptions(
        context: Context,
        isPostReel: Boolean,
        canReels: Boolean,
        isMediaListEmpty: Boolean,
        isSingleOrCarousel: Boolean,
        socialProfileType: SocialProfileType,
    ): List<VariantListItem> = when (socialProfileType) {
        // Example: a reel with media (isPostReel true, isMediaListEmpty false) leaves feed
        // unselected and disabled with REEL_VIDEO, and reel selected. Reel is disabled whenever
        // isSingleOrCarousel is true, even when it is the selected item.
        SocialProfileType.INSTAGRAM -> listOf(
            VariantListItem(
                name = context.getString(R.string.feed_post_item),
                type = VariantType.FEED,
                selected = !isPostReel,
                selectedIcon = R.drawable.feed_selected,
                deselectedIcon = R.drawable.feed_deselected,
                disabled = isPostReel && !isMediaListEmpty,
                disableReason = DisableReason.REEL_VIDEO
            ),
            VariantListItem(
                name = context.getString(R.string.reel_item),
                type = VariantType.REEL,
                selected = isPostReel,
                selectedIcon = R.drawable.reel_selected,
                deselectedIcon = R.drawable.reel_deselected,
                disabled = isSingleOrCarousel,
                disableReason = DisableReason.SINGLE_IMAGE_CAROUSEL_POST
            )
        )

        else -> listOf(
            VariantListItem(
                name = context.getString(R.string.page_post_item),
                type = VariantType.FEED,
                selected = !isPostReel,
                selectedIcon = R.drawable.page_post,
                deselectedIcon = R.drawable.page_post_deselected
            ),
            VariantListItem(
                name = context.getString(R.string.reel_item),
                type = VariantType.REEL,
                selected = isPostReel,
                selectedIcon = R.drawable.reel_selected,
                deselectedIcon = R.drawable.reel_deselected,
                disabled = !canReels
            )
        )
    }
}
