/*
 * Runs a two-page tutorial in a ViewPager with a dot indicator, then opens FBTokenRefreshActivity
 * and closes itself. The profile status arrives as a Parceler-wrapped extra, is kept in a field
 * and is exposed through provideProfileStatus. The view model's events either move the pager or
 * launch the refresh screen. Each event is taken through getContentIfNotHandled, so an event
 * already handled is not acted on again.
 */
package me.draviza.latergramme.mvvm.facebook.tutorial.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.facebook.data.InstagramProfileStatus
import me.draviza.latergramme.mvvm.facebook.refresh.view.FBTokenRefreshActivity
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.fragments.StepOneFragment
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.fragments.StepTwoFragment
import me.draviza.latergramme.features.facebook.launcher.viewmodel.TokenRefreshViewModel
import me.draviza.latergramme.tutorial.CirclePageIndicator
import me.draviza.latergramme.tutorial.fragments.TutorialPagerAdapter
import org.parceler.Parcels

class TokenRefreshTutorialActivity : Hilt_TokenRefreshTutorialActivity() {

  companion object {
    private const val FRAG_STEP_ONE_TITLE = "Step 1"
    private const val FRAG_STEP_TWO_TITLE = "Step 2"
  }

  /**
   * Created lazily by viewModels(), scoped to this activity and kept across configuration changes.
   */
  private val viewModel: TokenRefreshViewModel by viewModels()

  /**
   * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
   */
  lateinit var profileStatus: InstagramProfileStatus

  private lateinit var viewPager: ViewPager
  private lateinit var circlePageIndicator: CirclePageIndicator

  override fun onCreate(savedInstanceState: Bundle?) {
    // Read before super.onCreate, so the step fragments it restores can ask for it.
    profileStatus = Parcels.unwrap<InstagramProfileStatus>(intent.getParcelableExtra("social-profile-status"))
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_token_refresh_tutorial)

    // Must run first, because every later step dereferences the lateinit views it assigns.
    bindView()
    registerObservers()
    initViewPagerAdapter()
    addViewPagerChangeListener()
    // Runs after initViewPagerAdapter, so the pager already has its adapter when it is handed to
    // the indicator.
    initCirclePageIndicator()
  }

  fun provideProfileStatus(): InstagramProfileStatus {
    return profileStatus
  }

  private fun addViewPagerChangeListener(){
    viewPager.addOnPageChangeListener(PageChangeListener())
  }

  private fun bindView(){
    circlePageIndicator = findViewById(R.id.circle_page_indicator)
    viewPager = findViewById(R.id.viewpager)

  }

  private fun initCirclePageIndicator() {
    circlePageIndicator.setViewPager(viewPager)

    val metrics = resources.displayMetrics
    val density = metrics.density
    val transparent = ContextCompat.getColor(this,android.R.color.transparent)

    circlePageIndicator.setBackgroundColor(transparent)
    // Sizes are given in dp and multiplied by density: at density 2.0 this radius is 10 px.
    circlePageIndicator.radius = 5 * density
    circlePageIndicator.pageColor = -2039584
    circlePageIndicator.fillColor = -6842473
    circlePageIndicator.strokeColor = 0
    // At density 2.0 this is a 2 px stroke.
    circlePageIndicator.strokeWidth = 1 * density
    circlePageIndicator.snap = true
  }

  private fun initViewPagerAdapter() {
    // The order of addFragment calls fixes page positions: step one at 0 and step two at 1.
    val pagerAdapter = TutorialPagerAdapter(supportFragmentManager)
    val stepOneFragment = StepOneFragment.newInstance()
    val stepTwoFragment = StepTwoFragment.newInstance()

    pagerAdapter.addFragment(stepOneFragment, FRAG_STEP_ONE_TITLE)
    pagerAdapter.addFragment(stepTwoFragment, FRAG_STEP_TWO_TITLE)

    viewPager.adapter = pagerAdapter
  }

  private fun registerNextViewPagerItemObserver(){
    viewModel.nextViewPagerItem().observe(this, Observer {
      if(it == null) return@Observer
      // This returns null once the event has been consumed, so each emission moves the pager at
      // most once. For example, an emitted 1 scrolls smoothly to step two.
      val pagerPosition = it.getContentIfNotHandled()?:return@Observer
      viewPager.setCurrentItem(pagerPosition,true)
    })
  }

  private fun registerObservers() {
    registerStartTokenRefreshActivityObserver()
    registerNextViewPagerItemObserver()
  }

  private fun registerStartTokenRefreshActivityObserver() {
    viewModel.startTokenRefreshActivity().observe(this, Observer {
      if(it == null) return@Observer
      val profileStatus = it.getContentIfNotHandled()?:return@Observer

      val intent = Intent(this, FBTokenRefreshActivity::class.java)
      // Uses the same extra key and Parceler wrapping that onCreate reads, so the next screen can
      // unwrap the status the same way.
      intent.putExtra("social-profile-status",Parcels.wrap(profileStatus))
      startActivity(intent)
      // Finishing removes the tutorial from the back stack, so pressing back from the refresh
      // screen does not return here.
      this.finish()
    })
  }

  class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}
  }
}
