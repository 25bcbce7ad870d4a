/*
 * Re-runs the caption rule on each caption change from the source and publishes the resulting
 * state.
 */
package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.LiveData
import com.ralbelia.android.core.sytaro.rules.CaptionRule
import com.ralbelia.android.core.sytaro.rules.TwitterCaptionState

class TwitterCaptionLiveData(
    rule: CaptionRule<TwitterCaptionState>,
    captionSource: LiveData<String>
) : CaptionLiveData<TwitterCaptionState, CaptionRule<TwitterCaptionState>>(
    rule,
    captionSource
) {

    /**
     * Latest caption from the source, null until it first emits; update checks this value.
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
