/*
 * Runs the hashtag suggestion screen. Once the view model publishes the account, it builds the
 * pager and its tabs, which differ for starter-plan accounts. It also reacts to the view model's
 * error and loading streams by showing the error banner and the loader. The listener callbacks
 * either return the chosen hashtags to the caller as an activity result or open the caption
 * editor. State flows one way, from the view model's LiveData into the bound views.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view

import app.hashtags.ui.HashtagSuggestionPagerAdapter
import app.analytics.AnalyticsEventFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.Other
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityHashtagSuggestionBinding
import dagger.Lazy
import app.analytics.events.HashtagEventBase
import app.network.gson.putHashtagsSelected
import app.network.gson.putHashtagsSource
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import javax.inject.Inject
import listeners.HashtagSuggestionListener
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.vm.HashtagSuggestionVM
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet

@AndroidEntryPoint
class HashtagSuggestionActivity : HashtagSuggestionListener, Hilt_HashtagSuggestionActivity() {
    /**
     * Set in onCreate before any observer or listener is registered; every view access goes
     * through it.
     */
    lateinit var viewBinding: ActivityHashtagSuggestionBinding

    private val viewModel by viewModels<HashtagSuggestionVM>()

    /**
     * Assigned only in initTabLayout, which runs when the account LiveData emits.
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    /**
     * Wrapped in Lazy, so the factory is fetched only when a tab selection is tracked.
     */
    @Inject lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the init calls below, because each of them reads views
        // from it.
        viewBinding = ActivityHashtagSuggestionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initToolbar()
        initObservers()
        initListeners()
    }

    /**
     * Only makes the banner visible; its title and content keep whatever text was last set by
     * showSearchError.
     */
    private fun hasNoResult() {
        viewBinding.apply {
            hashtagSuggestionSearchErrorContainer.isVisible = true
        }
    }

    private fun initListeners() {
        // Hides the banner without clearing its text.
        viewBinding.btnOk.setOnClickListener {
            viewBinding.apply {
                hashtagSuggestionSearchErrorContainer.isVisible = false
            }
        }
    }

    private fun initObservers() {
        // initTabLayout runs on every emission of the account LiveData, not only the first.
        viewModel.account.observe(this) { account ->
            initTabLayout(account.isStarterPlan)
        }
        // A 403 HttpError disables smart hashtags and shows the limited-search text. Any other
        // HttpError code, such as 500, only reveals the banner. Other shows the generic message,
        // and any remaining error type only reveals the banner.
        viewModel.error.observe(this) {
            when (it) {
                is HttpError -> {
                    if (it.code == 403) {
                        viewModel.disableSmartHashtags()
                        showSearchError(true)
                    } else {
                        hasNoResult()
                    }
                }
                is Other -> showSearchError(false)
                else -> hasNoResult()
            }
        }
        viewModel.isLoading.observe(this) {
            if (it) viewBinding.hashtagSuggestionLoader.isVisible = true
            else viewBinding.hashtagSuggestionLoader.isVisible = false
        }
    }

    /**
     * Swiping is disabled, so the pager never changes page from a drag. In the starter branch no
     * mediator links the tabs to the pager.
     */
    private fun initTabLayout(isStarter: Boolean) {
        viewPager = viewBinding.viewPager
        tabLayout = viewBinding.tabLayout
        val adapter =
            HashtagSuggestionPagerAdapter(supportFragmentManager, lifecycle, isStarter)
        viewPager.adapter = adapter
        viewPager.isUserInputEnabled = false

        // Attach the TabLayout to the ViewPager2
        if (!isStarter) {
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                // Customize tab text based on the position
                val tabText = when {
                    // isStarter is false inside this branch, so this reduces to position 0 getting
                    // "auto" and every other position getting "search".
                    !isStarter && position == 0 || isStarter && position == 1 -> getString(R.string.auto)
                    else -> getString(R.string.search)
                }
                tab.text = tabText

                if (isStarter && position == 1) tab.view.isEnabled = false
            }.attach()
            tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab?) {
                    // Position 0 maps to Caption; any other position, including a null tab, maps
                    // to Search.
                    val source = when (tab?.position) {
                        0 -> HashtagEventBase.HashtagSource.Caption
                        else -> HashtagEventBase.HashtagSource.Search
                    }
                    analyticsFactory.get().trackTabOpened(
                        viewModel.profileType,
                        source
                    ).send()
                }

                override fun onTabUnselected(tab: Tab?) {
                }

                override fun onTabReselected(tab: Tab?) {
                }

            })
        } else {
            var autoTab: Tab = tabLayout.newTab().setText(getString(R.string.auto))
            var searchTab: Tab = tabLayout.newTab().setText(getString(R.string.search))
            // The search tab is added first, so the starter layout lists search before auto.
            tabLayout.addTab(searchTab)
            tabLayout.addTab(autoTab)
            // Replacing the tab view's click listener makes a tap on auto open the upgrade sheet
            // for the starter plan.
            autoTab.view.setOnClickListener {
                UpgradePlanAlertBottomSheet.show(
                    supportFragmentManager,
                    UpgradePlanAlertBottomSheet.UpgradePlanType.HASHTAG_SUGGESTIONS_STARTER
                )
            }

        }
    }

    private fun initToolbar() {
        val toolbar = viewBinding.toolbar
        toolbar.title =
            viewBinding.root.resources.getString(R.string.activity_hashtag_suggestion_title)
        toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity closes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showSearchError(isLimited: Boolean) {
        hasNoResult()
        if (isLimited) {
            // If no account has been published yet, the banner is already visible but its content
            // text is left unchanged.
            val account = viewModel.account.value ?: return
            viewBinding.apply {
                bannerErrorContent.text =
                    (getString(
                        R.string.hashtag_suggestion_limited_search_error_text,
                        account.hashtagSuggestionCount
                    ))
            }
        } else {
            viewBinding.apply {
                bannerErrorTitle.text = (getString(R.string.could_not_get_hashtag_suggestions))
                bannerErrorContent.text = (getString(R.string.something_went_wrong_try_again))
            }
        }
    }

    /**
     * Returns without a result when the combined hashtags are null or empty. The source is chosen
     * by comparing list sizes only. For example, with fromCaption true, 5 combined and 5 caption
     * hashtags give Caption, while 5 combined and 3 caption hashtags give Mix.
     */
    override fun insertHashTag(fromCaption: Boolean) {
        val hashtags = viewModel.combinedHashtags.value ?: return
        val captionHashtags = viewModel.primaryHashtags.value ?: arrayListOf()
        val searchedHashTags = viewModel.secondaryHashtags.value ?: arrayListOf()

        // The list placed in the result intent is a separate ArrayList built from the combined
        // hashtags.
        val selected = ArrayList(hashtags)
        if (selected.isEmpty()) {
            return
        }

        var source = when {
            fromCaption && hashtags.size == captionHashtags.size ->
                HashtagEventBase.HashtagSource.Caption.sourceName
            !fromCaption && hashtags.size == searchedHashTags.size ->
                HashtagEventBase.HashtagSource.Search.sourceName
            else -> HashtagEventBase.HashtagSource.Mix.sourceName
        }
        if (hashtags.isNotEmpty()) {
            val intent = Intent()
            intent.putHashtagsSelected(selected)
            intent.putHashtagsSource(source)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun openCaption() {
        // When a caption extra is present, the activity just finishes back to its caller.
        // Otherwise it starts PostCaptionActivity with the post's local id and type and stays
        // open.
        if (viewModel.captionExtra != null) {
            finish()
        } else {
            val intent = Intent(this, PostCaptionActivity::class.java)
            intent.putPostLocalId(viewModel.postLocalId)
            intent.putPostType(viewModel.postType)
            startActivity(intent)
        }
    }
}
