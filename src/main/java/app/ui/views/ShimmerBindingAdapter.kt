/*
 * Binds a boolean to a ShimmerFrameLayout so that data binding can start or stop its shimmer.
 */
package app.ui.views

import androidx.databinding.BindingAdapter
import com.facebook.shimmer.ShimmerFrameLayout

object ShimmerBindingAdapter {

    @BindingAdapter("setShimmerVisible")
    @JvmStatic
    fun setShimmerVisible(view: ShimmerFrameLayout, visible: Boolean) {
        // True starts the shimmer; false stops it.
        if (visible) view.startShimmer() else view.stopShimmer()
    }
}
