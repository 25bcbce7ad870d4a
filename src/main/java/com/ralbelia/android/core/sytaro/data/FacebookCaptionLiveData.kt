/*
 * Republishes the Facebook caption rule's verdict each time the caption source emits, keeping the
 * latest caption so update() can recheck it on demand.
 */
package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.LiveData
import com.ralbelia.android.core.sytaro.rules.CaptionRule
import com.ralbelia.android.core.sytaro.rules.FacebookCaptionState

internal class FacebookCaptionLiveData(
    rule: CaptionRule<FacebookCaptionState>,
    captionSource: LiveData<String>
) : CaptionLiveData<FacebookCaptionState, CaptionRule<FacebookCaptionState>>(rule, captionSource) {

    /**
     * Null until the first caption emission arrives.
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
