/*
 * Lets a listener be registered for page scroll-state, scroll and selection callbacks, each passed
 * an Int.
 */
package app.progress.listeners

interface PageScrollNotifier {
    fun setScrollListener(listener: PageScrollListener)

    interface PageScrollListener {
        fun onScrollStateChanged(i: Int)
        fun onPageScrolled(i: Int)
        fun onPageSelected(i: Int)
    }
}
