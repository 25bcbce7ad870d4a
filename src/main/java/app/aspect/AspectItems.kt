/*
 * Builds the fixed list of aspect items for the aspect list. Titles come from string resources,
 * and each ratio's two sides come from float dimension resources.
 */
package app.aspect

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.model.AspectItem

internal fun createAspectItems(context: Context): List<AspectItem> {
    return with(context.resources) {
        // The order must match the AspectAdapter.AspectOption ordinals, because the adapter
        // derives each row's option from its position. The untitled item at index 1 fills the slot
        // the adapter draws as a divider. ORIGINAL and FREE carry 1f by 1f rather than resource
        // values, and only FREE gets 1 as its last argument.
        listOf(
            AspectItem(getString(R.string.aspect_original), 1f, 1f, 0),
            AspectItem(null, 0f, 0f, 0),
            AspectItem(getString(R.string.aspect_free), 1f, 1f, 1),
            AspectItem(
                getString(R.string.aspect_square),
                ResourcesCompat.getFloat(this, R.dimen.aspect_square_x),
                ResourcesCompat.getFloat(this, R.dimen.aspect_square_y),
                0
            ),
            AspectItem(
                getString(R.string.aspect_ig_portrait),
                ResourcesCompat.getFloat(this, R.dimen.aspect_ig_portrait_x),
                ResourcesCompat.getFloat(this, R.dimen.aspect_ig_portrait_y),
                0
            ),
            AspectItem(
                getString(R.string.aspect_ig_landscape),
                ResourcesCompat.getFloat(this, R.dimen.aspect_ig_landscape_x),
                ResourcesCompat.getFloat(this, R.dimen.aspect_ig_landscape_y),
                0
            ),
            AspectItem(
                getString(R.string.aspect_twitter),
                ResourcesCompat.getFloat(this, R.dimen.aspect_twitter_x),
                ResourcesCompat.getFloat(this, R.dimen.aspect_twitter_y),
                0
            ),
            AspectItem(
                getString(R.string.aspect_pinterest),
                ResourcesCompat.getFloat(this, R.dimen.aspect_pinterest_x),
                ResourcesCompat.getFloat(this, R.dimen.aspect_pinterest_y),
                0
            )
        )
    }
}
