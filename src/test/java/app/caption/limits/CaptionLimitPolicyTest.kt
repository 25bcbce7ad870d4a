/*
 * Checks the boundaries of the caption and hashtag limit policies. Each assertion feeds an input
 * of a chosen size and checks only which result subclass comes back, so the tests pin the exact
 * counts where one state gives way to the next.
 */
package app.caption.limits

import android.app.Application
import com.ralbelia.android.core.sytaro.rules.FacebookCaptionRule
import com.ralbelia.android.core.sytaro.rules.FacebookCaptionState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptionLimitPolicyTest {

    @Test
    fun strictPolicyTellsEmptyNearAndOverTheLimit() {
        // As asserted, null is empty, 2899 characters are within the limit, 2900 through 3000 are
        // near it and 3001 is over. Near therefore covers the last 100 characters up to and
        // including 3000.
        val policy = StrictCaptionPolicy()
        assertTrue(policy.measure(null) is CaptionMeasure.EmptyCaption)
        assertTrue(policy.measure("a".repeat(2899)) is CaptionMeasure.WithinCaptionLimit)
        assertTrue(policy.measure("a".repeat(2900)) is CaptionMeasure.NearCaptionLimit)
        assertTrue(policy.measure("a".repeat(3000)) is CaptionMeasure.NearCaptionLimit)
        assertTrue(policy.measure("a".repeat(3001)) is CaptionMeasure.OverCaptionLimit)
    }

    @Test
    fun instagramPolicyCountsFirstCommentTagsAgainstTheThirtyLeft() {
        // Builds n space-separated, distinct hashtags numbered from 1; for example, tags(2) is
        // "#tag1 #tag2".
        val tags = { n: Int -> (1..n).joinToString(" ") { "#tag$it" } }
        // 5 tags already used elsewhere leave 25: 20 in the caption and 6 in the first comment fail.
        assertTrue(InstagramCaptionPolicy(5).checkHashTags(tags(20), 6) is HashTagCountResult.OverHashTagLimit)
        // Twenty caption tags plus five first-comment tags exactly fill the 25 left, which counts
        // as near and not over; one more tag is over.
        assertTrue(InstagramCaptionPolicy(5).checkHashTags(tags(20), 5) is HashTagCountResult.NearHashTagLimit)
        assertTrue(InstagramCaptionPolicy(0).checkHashTags(tags(13), 0) is HashTagCountResult.ValidHashTagCount)
        // The character check is separate from the hashtag check: 2201 plain characters with no
        // tags are already over.
        assertTrue(InstagramCaptionPolicy(0).measure("a".repeat(2201)) is CaptionMeasure.OverCaptionLimit)
    }

    @Test
    fun facebookRuleCountsTheCharactersLeft() {
        // FacebookCaptionRule answers with its own state types rather than CaptionMeasure: 63150
        // characters reach the threshold, and 63207 surpass the limit.
        val rule = FacebookCaptionRule()
        assertTrue(rule.check(null) is FacebookCaptionState.NoRestriction)
        assertTrue(rule.check("a".repeat(63150)) is FacebookCaptionState.ReachedThreshold)
        assertTrue(rule.check("a".repeat(63207)) is FacebookCaptionState.SurpassedLimit)
    }
}
