package app.ui.views

import androidx.databinding.BindingAdapter
import com.facebook.shimmer.ShimmerFrameLayout

object ShimmerBindingAdapter {

    @BindingAdapter("setShimmerVisible")
    @JvmStatic
    fun setShimmerVisible(view: ShimmerFrameLayout, visible: Boolean) {
        // Only true triggers a call; false leaves the view as it is.
        if (visible) view.startShimmer()
    }
}
