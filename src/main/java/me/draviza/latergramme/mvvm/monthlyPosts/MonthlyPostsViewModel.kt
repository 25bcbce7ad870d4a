package me.draviza.latergramme.mvvm.monthlyPosts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEventFactory
import app.analytics.events.UpgradePromptArea
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject

/**
 * ViewModel for the Monthly Posts screen.
 *
 * Owns the plan-related business logic:
 *   • Loading the raw plan data from [AccountInfoRepository]
 *   • Converting backend plan names into user-facing "tier" enum values
 *   • Calculating days remaining in the current month
 *   • Safety-guarding against null [PlanFeatureModel.maxPostsPerProfile]
 *   • Analytics tracking via the injected [AnalyticsEventFactory]
 *
 * The Activity observes [planFeatures] and only handles binding + click-listeners.
 */
@HiltViewModel
class MonthlyPostsViewModel @Inject constructor(
    private val accountRepository: AccountInfoRepository,
    private val analyticsFactory: AnalyticsEventFactory,
) : ViewModel() {

    // ── Enums for plan comparison ──

    /** Backend plan names as returned by [AccountInfoRepository.planFeatureDetails]. */
    enum class ApiPlanType(val plan: String) {
        /**
         * Compared case-sensitively against the backend plan name.
         */
        FREE("FREE"),
        PREMIUM("PREMIUM"),
        BUSINESS("BUSINESS"),
    }

    /** User-facing plan tiers used by the UI. */
    enum class PlanTier(val plan: String) {
        /**
         * The Activity compares against these lowercase strings. ADVANCED's value also equals its
         * name lowercased, and showHideLearnMore relies on that.
         */
        FREE("free"),
        STARTER("starter"),
        GROWTH("growth"),
        ADVANCED("advanced"),
    }

    // ── Backing fields ──────────────────────────────────────────────────────

    private var _planFeatures = MutableLiveData<PlanFeatureModel>()

    /** The single source of truth for the Monthly Posts screen. */
    val planFeatures: LiveData<PlanFeatureModel> = _planFeatures

    // ── Public API ──────────────────────────────────────────────────────────

    /**
     * Loads plan-feature data from the repository, maps the backend plan name
     * into [PlanTier] values, decorates it with the computed
     * [PlanFeatureModel.daysLeftToReset], and exposes the result as [planFeatures].
     *
     * Also sends an analytics event.
     */
    fun loadPlanFeatures() {
        val planFeatureDetails = accountRepository.planFeatureDetails

        // Map backend plan name → user-facing tier
        planFeatureDetails.planName = when (planFeatureDetails.planName) {
            ApiPlanType.FREE.plan -> PlanTier.FREE.plan
            ApiPlanType.PREMIUM.plan -> {
                // A PREMIUM plan with exactly 3 social sets maps to growth. Any other count, such
                // as 1, 2 or 4, maps to starter.
                if (planFeatureDetails.cyviNiaCount == 3) PlanTier.GROWTH.plan
                else PlanTier.STARTER.plan
            }
            // Names outside ApiPlanType pass through unchanged. The comparison is case-sensitive.
            ApiPlanType.BUSINESS.plan -> PlanTier.ADVANCED.plan
            else -> planFeatureDetails.planName
        }

        // Calculate remaining days in the current calendar month
        planFeatureDetails.daysLeftToReset = daysLeftInMonth()

        // Null-safety: default to "unlimited" when the backend omits the field
        if (planFeatureDetails.maxPostsPerProfile == null) {
            // This literal must match the "unlimited" checks in the Activity, which hide the
            // posts-left list.
            planFeatureDetails.maxPostsPerProfile = "unlimited"
        }

        // setValue must be called on the main thread; LiveData throws otherwise.
        _planFeatures.value = planFeatureDetails
        trackPlanLoaded()
    }

    /**
     * Fires the `POST_LIMIT` analytics event with the current plan as an
     * attribute. Called from the Activity's monthly post limit help click handler.
     */
    fun logUpgradeTapped() {
        // Reads the plan name from the repository, not from planFeatures, so this works even
        // before loadPlanFeatures has run.
        val planName = accountRepository.planName
        analyticsFactory.trackAreaPlan(
            area = UpgradePromptArea.POST_LIMIT.value,
            planName = planName ?: "",
        ).send()
    }

    // ── Private helpers ─────────────────────────────────────────────────────

    /**
     * Calculates the number of days remaining in the current calendar month.
     * Equivalent to: `lastDayOfMonth - currentDayOfMonth`.
     */
    private fun daysLeftInMonth(): Int {
        val c = Calendar.getInstance()
        val currentDay = c.get(Calendar.DAY_OF_MONTH)
        val lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Uses the default time zone. On the 10th of a 31-day month this gives 21; on the last day
        // it gives 0, and it is never negative.
        return lastDay - currentDay
    }

    /** Sends the analytics event after the plan data was loaded. */
    private fun trackPlanLoaded() {
        analyticsFactory
            .trackLogout()
            .send()
    }

    companion object
}
