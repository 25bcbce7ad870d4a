/*
 * Checks InstagramCaptionRule.check against its caption limits using generated input. tags(n)
 * builds n distinct hashtags separated by spaces, and repeat builds plain text of an exact length.
 */
package com.ralbelia.android.core.sytaro.rules

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstagramCaptionRuleTest {

    private val rule = InstagramCaptionRule()

    private fun tags(n: Int) = (1..n).joinToString(" ") { "#tag$it" }

    @Test
    fun captionAndFirstCommentShareTheThirtyHashtagLimit() {
        // Twenty caption tags plus eleven in the first comment make 31, one past the shared 30, so
        // leftHashtags is -1. With ten in the comment the total is exactly 30, which only warns.
        val state = rule.check(tags(20), tags(11))
        assertTrue(state is InstagramCaptionState.SurpassedLimit)
        assertEquals(-1, (state as InstagramCaptionState.SurpassedLimit).leftHashtags)
        assertTrue(rule.check(tags(20), tags(10)) is InstagramCaptionState.ReachedThreshold)
    }

    @Test
    fun charactersWarnFromOneHundredLeftAndFailPastTheLimit() {
        // 2099 characters stay below 2100, the first length that warns. 2200 still only warns, and
        // 2201 is past the limit.
        assertTrue(rule.check("a".repeat(2099)) is InstagramCaptionState.NoRestriction)
        assertTrue(rule.check("a".repeat(2100)) is InstagramCaptionState.ReachedThreshold)
        assertTrue(rule.check("a".repeat(2200)) is InstagramCaptionState.ReachedThreshold)
        assertTrue(rule.check("a".repeat(2201)) is InstagramCaptionState.SurpassedLimit)
        // Sixteen hashtags leave fourteen, which already warns.
        assertTrue(rule.check(tags(15)) is InstagramCaptionState.NoRestriction)
        assertTrue(rule.check(tags(16)) is InstagramCaptionState.ReachedThreshold)
    }
}
