/*
 * Setup steps for the tutorial's pager, page indicator and click listeners.
 */
package me.draviza.latergramme.mvvm.story.tutorial

interface TutorialViewCallback {

    fun initCirclePageIndicator()

    fun initViewPager()

    fun setUiEventListeners()
}
