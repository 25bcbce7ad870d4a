/*
 * Shows the user's plan tier, per-profile post limit, posts left per profile and days until the
 * monthly reset, with links to an upgrade sheet. onCreate builds the view, wires the toolbar and
 * two help links, attaches the posts-left list, asks the view model to load plan data, and then
 * observes it. Each emitted PlanFeatureModel runs five helpers that set text and visibility. The
 * view model has already turned backend plan names into lowercase tier strings and a missing post
 * limit into "unlimited".
 */
package me.draviza.latergramme.mvvm.monthlyPosts

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MonthlyPostsBinding
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import social.profile.PostsLeftAdapter
import java.util.Locale

/**
 * Monthly posts screen — shows plan tier, per‑profile post limits, posts left, and upgrade CTAs.
 *
 * All plan‑related business logic (plan mapping, days‑left calculation, null‑safe
 * maxPostsPerProfile) lives in [MonthlyPostsViewModel]. This screen is responsible
 * only for binding the view and wiring click listeners.
 */
@AndroidEntryPoint
class MonthlyPostsActivity : Hilt_MonthlyPostsActivity() {

    private val viewModel: MonthlyPostsViewModel by viewModels()
    lateinit var viewBinding: MonthlyPostsBinding
    /**
     * Created with the activity and attached to the list in initPostsLeftRv; fillPostsLeftUi
     * pushes new counts into it on each emission.
     */
    internal val adapter = PostsLeftAdapter()

    // ── Observers ─────────────────────────────────────────────────────────────

    private fun registerObserver() {
        viewModel.planFeatures.observe(this) {
            fillSubscriptionPlanUi(it)
            fillMaxPostsPerProfileUi(it)
            fillPostsLeftUi(it)
            fillDaysLeftUi(it)
            showHideLearnMore(it)
        }
    }

    // ── UI binding helpers (presentation only — no logic) ─────────────────────

    private fun fillSubscriptionPlanUi(planFeatures: PlanFeatureModel) {
        // planName arrives already mapped, so "PREMIUM" with a count of 3 becomes "growth" and
        // shows growth_plan. A backend name the view model does not map passes through unchanged
        // and shows "-".
        viewBinding.planSubTitleTv.text = when (planFeatures.planName) {
            MonthlyPostsViewModel.PlanTier.FREE.plan -> getString(R.string.free_plan)
            MonthlyPostsViewModel.PlanTier.STARTER.plan -> getString(R.string.starter_plan)
            MonthlyPostsViewModel.PlanTier.GROWTH.plan -> getString(R.string.growth_plan)
            MonthlyPostsViewModel.PlanTier.ADVANCED.plan -> getString(R.string.advanced_plan)
            else -> "-"
        }
    }

    private fun fillMaxPostsPerProfileUi(planFeatures: PlanFeatureModel) {
        // "unlimited" is the value the view model writes when the backend omits the limit, so a
        // missing limit also takes this branch.
        if (planFeatures.maxPostsPerProfile == "unlimited") {
            viewBinding.planFeatureTv.text = getString(R.string.unlimited_posts)
        } else {
            viewBinding.planFeatureTv.text = getString(
                R.string.plan_feature_detail,
                planFeatures.cyviNiaCount,
                planFeatures.maxPostsPerProfile,
            )
        }
    }

    private fun fillPostsLeftUi(planFeatures: PlanFeatureModel) {
        // Both branches set visibility, so a later emission with a finite limit shows the list and
        // header again.
        if (planFeatures.maxPostsPerProfile == "unlimited") {
            viewBinding.postsLeftRv.visibility = View.GONE
            viewBinding.postsLeftHeaderLayout.visibility = View.GONE
        } else {
            viewBinding.postsLeftRv.visibility = View.VISIBLE
            viewBinding.postsLeftHeaderLayout.visibility = View.VISIBLE
            adapter.setPictureCount(planFeatures.cyviNiaCount)
            adapter.setPostsLeft(planFeatures.profilesPostsLeft)
        }
    }

    private fun fillDaysLeftUi(planFeatures: PlanFeatureModel) {
        // daysLeftToReset is the last day of the month minus today, e.g. the 29th of a 31-day
        // month gives 2, and the last day gives 0.
        viewBinding.postResetLeftDaysTv.text = getString(
            R.string.post_reset_days_left,
            planFeatures.daysLeftToReset,
        )
    }

    private fun showHideLearnMore(planFeatures: PlanFeatureModel) {
        // ADVANCED.name lowercased is "advanced", the same string as PlanTier.ADVANCED.plan, so
        // this matches the mapped plan name.
        if (planFeatures.planName == MonthlyPostsViewModel.PlanTier.ADVANCED.name
                .lowercase(Locale.ROOT)
        ) {
            viewBinding.planLearnMoreTv.visibility = View.GONE
        }
    }

    // ── UI setup ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MonthlyPostsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initToolbar()
        initializeClickListeners()
        initPostsLeftRv()
        getPlanData()
        // Registered after loading. LiveData keeps its latest value and hands it to the observer
        // once the activity is started, so the value set by getPlanData still reaches the UI.
        registerObserver()
    }

    private fun initToolbar() {
        setSupportActionBar(viewBinding.toolbar)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initializeClickListeners() {
        viewBinding.planLearnMoreTv.setOnClickListener {
            // The fragment manager is taken from the root view's context rather than from the
            // activity directly.
            val threadingActivity = viewBinding.root.context as FragmentActivity
            val fragmentManager = threadingActivity.supportFragmentManager
            UpgradePlanAlertBottomSheet.show(
                fragmentManager,
                UpgradePlanAlertBottomSheet.UpgradePlanType.MORE_POSTS,
                true,
            )
        }

        // Opens the MONTHLY_POSTS variant of the sheet. Unlike the learn-more link, it also logs
        // the upgrade tap.
        viewBinding.monthlyPostLimitHelp.setOnClickListener {
            val threadingActivity = viewBinding.root.context as FragmentActivity
            val fragmentManager = threadingActivity.supportFragmentManager
            UpgradePlanAlertBottomSheet.show(
                fragmentManager,
                UpgradePlanAlertBottomSheet.UpgradePlanType.MONTHLY_POSTS,
                true,
            )
            // Analytics route through the ViewModel → analyticsFactory
            viewModel.logUpgradeTapped()
        }
    }

    private fun initPostsLeftRv() {
        val layoutManager = LinearLayoutManager(this)
        viewBinding.postsLeftRv.layoutManager = layoutManager
        viewBinding.postsLeftRv.adapter = adapter
    }

    /** Delegates data loading to the ViewModel (single source of truth). */
    private fun getPlanData() {
        // The repository is read and the LiveData value is set in the same call, with no
        // background work.
        viewModel.loadPlanFeatures()
    }
}
