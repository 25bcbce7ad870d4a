/*
 * Turns a BannerContent value into a Material Snackbar and shows it. The public entry points pick
 * a host view, then dispatch on the BannerContent subtype to a builder. Each builder sets the
 * text, duration and line limit, adds an action where the event has one, and anchors to the bottom
 * navigation before calling show. The shared helpers cap messages at four lines and anchor only
 * when the snackbar sits in a CoordinatorLayout.
 */
package app.snackbar

import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.post.callbacks.SnackbarWidgetProvider
import banner.BannerContent
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.R as CoreR
import me.draviza.latergramme.R

object SnackbarHelper {
    /**
     * Removes the snackbar's CoordinatorLayout behavior right before its
     * first draw, then unregisters itself.
     */
    private class AnchorPreDrawListener(private val view: View) : ViewTreeObserver.OnPreDrawListener {
        /**
         * Removing the listener first means it runs only once; returning true lets that first draw
         * go ahead.
         */
        override fun onPreDraw(): Boolean {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            val lp = view.layoutParams
            (lp as? CoordinatorLayout.LayoutParams)?.setBehavior(null)
            return true
        }
    }

    private fun clearAnchorOnPreDraw(snackbar: Snackbar) {
        val snackbarView = snackbar.view
        snackbarView.viewTreeObserver.addOnPreDrawListener(AnchorPreDrawListener(snackbarView))
    }

    private fun showHtmlSnackbar(adEvent: BannerContent.HtmlSnackbar, view: View) {
        // The raw HTML string only creates the bar; the text view's content is replaced with the
        // parsed markup just below.
        val snackbar = Snackbar.make(view, adEvent.htmlText(), adEvent.duration())
        val textView = snackbar.view.findViewById<TextView>(CoreR.id.snackbar_text)
        // The single-argument Html.fromHtml is deprecated but still turns the markup into styled
        // text.
        @Suppress("DEPRECATION")
        textView.text = Html.fromHtml(adEvent.htmlText())
        // Unlike the other builders, this one takes its line limit from the event instead of the
        // fixed four.
        textView.maxLines = adEvent.maxLines()
        // The pre-draw listener is registered before show, so it fires on the bar's first draw.
        clearAnchorOnPreDraw(snackbar)
        anchorToBottomNav(snackbar, view)
        snackbar.setAction(
            adEvent.actionText(),
            adEvent.actionListener()
        )
        snackbar.show()
    }

    private fun showMessageSnackbar(adEvent: BannerContent.ActionBanner, view: View) {
        val snackbar = Snackbar.make(
            view,
            adEvent.message(),
            adEvent.duration()
        )
        limitMessageLines(snackbar)
        anchorToBottomNav(snackbar, view)
        snackbar.setAction(
            adEvent.actionText(),
            adEvent.actionListener()
        )
        snackbar.show()
    }

    /**
     * No action is set, so the bar shows only text for its duration.
     */
    private fun showSimpleSnackbar(adEvent: BannerContent.MessageDialogConfig, view: View) {
        val snackbar = Snackbar.make(
            view,
            adEvent.message(),
            adEvent.duration()
        )
        limitMessageLines(snackbar)
        anchorToBottomNav(snackbar, view)
        snackbar.show()
    }

    private fun showActionSnackbar(adEvent: BannerContent.ActionSnackbar, view: View) {
        val snackbar = Snackbar.make(
            view,
            adEvent.message(),
            adEvent.duration()
        )
        limitMessageLines(snackbar)
        anchorToBottomNav(snackbar, view)
        snackbar.setAction(
            adEvent.actionText(),
            adEvent.actionListener()
        )
        snackbar.show()
    }

    /**
     * Built the same way as showActionSnackbar; only the accepted event type differs.
     */
    private fun showActionSnackbarWithCallback(adEvent: BannerContent.SnackbarAction, view: View) {
        val snackbar = Snackbar.make(
            view,
            adEvent.message(),
            adEvent.duration()
        )
        limitMessageLines(snackbar)
        anchorToBottomNav(snackbar, view)
        snackbar.setAction(
            adEvent.actionText(),
            adEvent.actionListener()
        )
        snackbar.show()
    }

    private fun anchorToBottomNav(snackbar: Snackbar, view: View) {
        val snackbarView = snackbar.view
        // The anchor is set only for CoordinatorLayout params; otherwise the bar keeps its default
        // position.
        if (snackbarView.layoutParams is CoordinatorLayout.LayoutParams) {

            // The search covers only the host view's subtree, so a navigation view outside it
            // leaves the bar unanchored.
            val navigationView = view.findViewById<View>(R.id.bottom_navigation_view)
            if (navigationView != null) {
                snackbar.setAnchorView(view.findViewById<View>(R.id.bottom_navigation_view))
            }
        }
    }

    @JvmStatic
    fun showSnackbarInActivity(snackbarEvent: BannerContent, activity: Activity) {
        // An activity that implements SnackbarWidgetProvider chooses the host. Otherwise the first
        // child of android.R.id.content, the activity's root layout, is used, and getChildAt(0)
        // gives null when that frame is empty.
        val view = if (activity is SnackbarWidgetProvider) {
            activity.snackBarWidget
        } else {
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
            contentView.getChildAt(0)
        }
        // With no host view, nothing is shown.
        if (view != null) {
            showSnackbarInView(snackbarEvent, view)
        }
    }

    @JvmStatic
    fun showSnackbarInView(snackbarEvent: BannerContent, view: View) {
        // Dispatch goes by subtype; a BannerContent of any other type shows nothing.
        if (snackbarEvent is BannerContent.MessageDialogConfig) {
            showSimpleSnackbar(snackbarEvent, view)
        } else if (snackbarEvent is BannerContent.ActionBanner) {
            showMessageSnackbar(snackbarEvent, view)
        } else if (snackbarEvent is BannerContent.ActionSnackbar) {
            showActionSnackbar(snackbarEvent, view)
        } else if (snackbarEvent is BannerContent.SnackbarAction) {
            showActionSnackbarWithCallback(snackbarEvent, view)
        } else if (snackbarEvent is BannerContent.HtmlSnackbar) {
            showHtmlSnackbar(snackbarEvent, view)
        }
    }

    /**
     * Shows plain text in the given view.
     */
    @JvmStatic
    fun show(message: String, view: View) {
        // The message is wrapped in MessageDialogConfig, so it goes through showSimpleSnackbar
        // with no action button.
        showSnackbarInView(BannerContent.MessageDialogConfig(message), view)
    }

    /**
     * Shows text with one action button in the given view; without a listener the button only
     * dismisses the bar.
     */
    @JvmStatic
    @JvmOverloads
    fun show(message: String, actionText: String, view: View, listener: View.OnClickListener = View.OnClickListener { }) {
        // Goes through showMessageSnackbar, which caps the text at four lines and anchors to the
        // bottom navigation when it can.
        showSnackbarInView(BannerContent.ActionBanner(message, actionText, listener), view)
    }

    private fun limitMessageLines(snackbar: Snackbar) {
        val snackbarContentLayout = snackbar.view.findViewById<TextView>(CoreR.id.snackbar_text)
        // For example, a six-line message is cut off after its fourth line.
        snackbarContentLayout.maxLines = 4
    }

}
