/*
 * Republishes the Pinterest caption rule's state on every caption emission; the caption is cached
 * so update() can rerun the check without a new emission.
 */
package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.LiveData
import com.ralbelia.android.core.sytaro.rules.CaptionRule
import com.ralbelia.android.core.sytaro.rules.PinterestCaptionState

internal class PinterestCaptionLiveData(
    rule: CaptionRule<PinterestCaptionState>,
    captionSource: LiveData<String>
) : CaptionLiveData<PinterestCaptionState, CaptionRule<PinterestCaptionState>>(rule, captionSource) {

    /**
     * Stays null before the first emission.
     */
    private var caption: String? = null

    init {
        addSource(captionSource) {
            caption = it
            update()
        }
    }

    override fun update() {
        value = rule.check(caption)
    }
}
