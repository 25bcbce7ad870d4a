/*
 * Shows or hides a view from a boolean flag or from a platform name, and the name form routes
 * through the flag form.
 */
package app.ui.bindings

import android.view.View

object PlatformVisibilityBindings {

    @JvmStatic
    fun setVisibilityFromFlag(view: View, isEnabled: Boolean?) {
        // A null flag is a no-op, so the view keeps whatever visibility it already had.
        if (isEnabled == null) return

        if (isEnabled) {
            view.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            view.setVisibility(View.GONE)
        }
    }

    fun setPlatformVisibility(view: View, socialPlatformIcon: String?){
        // Only Instagram shows the view, while Twitter, Pinterest and Facebook hide it. Names are
        // compared ignoring case, and any other name changes nothing.
        when {
            socialPlatformIcon.contentEquals("Instagram", true) -> setVisibilityFromFlag(view, true)
            socialPlatformIcon.contentEquals("Twitter", true) -> setVisibilityFromFlag(view, false)
            socialPlatformIcon.contentEquals("Pinterest", true) -> setVisibilityFromFlag(view, false)
            socialPlatformIcon.contentEquals("Facebook", true) -> setVisibilityFromFlag(view, false)
            socialPlatformIcon.contentEquals("Unknown", true) -> {/* Visibility stays unchanged */}
        }
    }
}
