/*
 * Hosts a three-page swipeable story tutorial. onCreate inflates the binding, copies its views
 * into fields and restores the saved page index. It then runs the viewCallback's pager, indicator
 * and listener setup in that order. A page-change listener keeps currentPage in step with the
 * pager and shows or hides the next and finish buttons by comparing the position with the step
 * constants. Next advances one page, and finish sets the story-publish flag in StoryPublishPrefs
 * and closes the activity.
 */
package me.draviza.latergramme.mvvm.story.tutorial

import me.draviza.latergramme.tutorial.fragments.TutorialPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.binding.ActivityStoryTutorialBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.draviza.latergramme.mvvm.story.tutorial.fragments.StoryOnboardingFragment
import me.draviza.latergramme.mvvm.story.tutorial.fragments.StoryTutorialStepOneFragment
import me.draviza.latergramme.mvvm.story.tutorial.fragments.StoryTutorialStepTwoFragment
import me.draviza.latergramme.tutorial.CirclePageIndicator
import navigators.StoryTutorialNavigator
import prefs2.StoryPublishPrefs

@AndroidEntryPoint
class StoryTutorialActivity : Hilt_StoryTutorialActivity(), TutorialViewCallback {

    lateinit var mButtonFinish: Button

    lateinit var mButtonNext: Button

    lateinit var mCirclePageIndicator: CirclePageIndicator

    /**
     * Index of the selected pager page. Only onPageSelected and state restore write it, and the
     * next button and onSaveInstanceState read it.
     */
    private var currentPage = 0

    lateinit var viewCallback: TutorialViewCallback

    @Inject
    lateinit var navigator: StoryTutorialNavigator

    @Inject
    lateinit var educateSharedPref: StoryPublishPrefs

    lateinit var viewBinding: ActivityStoryTutorialBinding

    lateinit var viewPager: ViewPager

    /**
     * Must run after viewBinding is assigned in onCreate and before any setup code reads these
     * lateinit fields, or that read throws UninitializedPropertyAccessException.
     */
    private fun bindViews() {
        viewPager = viewBinding.viewPager
        mButtonNext = viewBinding.nextButton
        mButtonFinish = viewBinding.finishButton
        mCirclePageIndicator = viewBinding.circlePageIndicator
    }

    /**
     * The pager gets its adapter and listener first, then the indicator is attached to that pager,
     * and the click listeners come last.
     */
    private fun initCallback() {
        with(viewCallback) {
            initViewPager()
            initCirclePageIndicator()
            setUiEventListeners()
        }
    }

    private fun isFirstStep(position: Int): Boolean {
        return position == STEP_ONE
    }

    /**
     * True for positions 0, 1 and 2, so the next button is visible on each of the three steps and
     * hidden for any other position.
     */
    private fun isInBetweenSteps(position: Int): Boolean {
        return isOnBoardStep(position) || isFirstStep(position) || isSecondStep(position)
    }

    /**
     * Same test as isSecondStep, so only position 2 makes the finish button visible.
     */
    private fun isLastStep(position: Int): Boolean {
        return position == STEP_TWO
    }

    private fun isOnBoardStep(position: Int): Boolean {
        return position == STEP_ONBOARD
    }

    private fun isSecondStep(position: Int): Boolean {
        return position == STEP_TWO
    }

    private fun setButtonFinishVisibility(visible: Boolean) {
        mButtonFinish.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setButtonNextVisibility(visible: Boolean) {
        mButtonNext.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setPageIndicatorProperties() {
        // Sizes are given in dp and scaled by density, so at a density of 2.0 the radius is 10 px
        // and the stroke is 2 px.
        val d = resources.displayMetrics.density
        mCirclePageIndicator.apply {
            setBackgroundColor(
                    ContextCompat.getColor(
                            this@StoryTutorialActivity,
                            android.R.color.transparent
                    )
            )
            radius = 5 * d
            pageColor = -2039584
            fillColor = -6842473
            strokeColor = 0
            strokeWidth = 1 * d
            setSnap(true)
        }
    }

    /**
     * Pages are added in the same order as the step constants 0, 1 and 2 that the position checks
     * compare against.
     */
    private fun setViewPagerAdapter() {
        TutorialPagerAdapter(supportFragmentManager).apply {
            addFragment(
                    StoryOnboardingFragment.newInstance(),
                    STEP_ONBOARD_TITLE
            )
            addFragment(
                    StoryTutorialStepOneFragment.newInstance(),
                    STEP_ONE_TITLE
            )
            addFragment(
                    StoryTutorialStepTwoFragment.newInstance(),
                    STEP_TWO_TITLE
            )
        }.also {
            viewPager.adapter = it
        }
    }

    private fun setViewPagerCurrentItem(item: Int) {
        viewPager.setCurrentItem(item, true)
    }

    private fun setViewPagerListeners() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Fires for swipes and for programmatic moves alike, so updating currentPage here
            // keeps the next button and saved state correct either way.
            override fun onPageSelected(position: Int) {
                currentPage = position
                setButtonNextVisibility(isInBetweenSteps(position))
                setButtonFinishVisibility(isLastStep(position))
            }

        })
    }

    override fun initCirclePageIndicator() {
        mCirclePageIndicator.apply {
            setViewPager(viewPager)
            setPageIndicatorProperties()
        }
    }

    override fun initViewPager() {
        setViewPagerAdapter()
        setViewPagerListeners()
        // Runs after the listener is registered, so a move from page 0 to a restored page reports
        // onPageSelected and sets the buttons. On a fresh start the index is already 0 and nothing
        // fires.
        setViewPagerCurrentItem(currentPage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityStoryTutorialBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindViews()
        // Both branches call initCallback. On recreation currentPage is restored first (0 if the
        // key is absent), so initViewPager opens the saved page.
        if (savedInstanceState == null) {
            initCallback()
        } else {
            currentPage = savedInstanceState.getInt("page_no", 0)
            initCallback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "page_no" key that onCreate reads back.
        outState.putInt("page_no", currentPage)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setUiEventListeners() {
        mButtonNext.setOnClickListener {
            // Targets the page after the current one, for example 1 to 2. ViewPager clamps a
            // target past the last page to the last page.
            viewPager.setCurrentItem(
                    currentPage + 1,
                    true
            )
        }
        mButtonFinish.setOnClickListener {
            // Marks the tutorial as seen before closing, with no result set on the activity.
            educateSharedPref.setIgStoryPublishEducated(true)
            finish()
        }
    }

    companion object {
        private const val STEP_ONBOARD = 0
        private const val STEP_ONBOARD_TITLE = "onboard"
        private const val STEP_ONE = 1
        private const val STEP_ONE_TITLE = "one"
        private const val STEP_TWO = 2
        private const val STEP_TWO_TITLE = "two"
    }
}
