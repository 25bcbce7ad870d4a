/*
 * After TabLayout's normal layout, pads the tab strip (the layout's first child) so that both the
 * first and the last tab can reach the horizontal center. The start padding is half the layout's
 * width minus half the first tab's width. The end padding is worked out the same way from the last
 * tab. IndexOutOfBoundsException is logged instead of being thrown.
 */
package com.ralbelia.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import logging.AppLogger

/**
 * TabLayout that keeps left and right margins equal, resulting tabs to be centered
 */
class CenteredTabLayout(
    context: Context,
    attrs: AttributeSet,
) : TabLayout(context, attrs) {

    @SuppressLint("RestrictedApi")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        try {
            // The layout's first child is treated as the strip that holds the tab views, so its
            // first and last children are the end tabs.
            val firstTabView: View? = (getChildAt(0) as ViewGroup).getChildAt(0)
            val lastTabView: View? = (getChildAt(0) as ViewGroup).getChildAt(
                (getChildAt(0) as ViewGroup).childCount - 1,
            )

            if (firstTabView != null && lastTabView != null) {
                // For example, a width of 1080 and a first tab 200 wide gives 540 − 100 = 440 px
                // of start padding.
                val leftMargin = (width / 2) - (firstTabView.width / 2)
                val rightMargin = (width / 2) - (lastTabView.width / 2)

                // offset first and last tab for gap between tabs
                ViewCompat.setPaddingRelative(
                    getChildAt(0),
                    /* start = */ leftMargin,
                    /* top = */ 0,
                    /* end = */ rightMargin,
                    /* bottom = */ 0,
                )
            }
        } catch (e: IndexOutOfBoundsException) {
            // Only logged, so layout goes on with the strip's padding left as it was.
            AppLogger.logException(e)
        }
    }
}
