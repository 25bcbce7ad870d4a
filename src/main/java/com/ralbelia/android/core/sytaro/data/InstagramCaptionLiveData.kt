/*
 * Produces the Instagram caption state, choosing the check by the current publish method: manual
 * publishing checks the caption alone, while auto publishing checks it together with the first
 * comment. Only the caption source is observed, so changes to the first comment or publish method
 * reach this value only when update() is called.
 */
package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.LiveData
import com.ralbelia.android.core.sytaro.data.model.FirstComment
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.rules.CaptionRule
import com.ralbelia.android.core.sytaro.rules.InstagramCaptionRule
import com.ralbelia.android.core.sytaro.rules.InstagramCaptionState

internal class InstagramCaptionLiveData(
    rule: CaptionRule<InstagramCaptionState>,
    captionSource: LiveData<String>,
    private val firstCommentSource: LiveData<FirstComment>?,
    private val publishMethod: LiveData<PublishMethod>?
) : CaptionLiveData<InstagramCaptionState, CaptionRule<InstagramCaptionState>>(rule, captionSource) {

    private var caption: String? = null

    init {
        addSource(captionSource) {
            caption = it
            update()
        }
    }

    override fun update() {
        // The casts below throw unless rule is an InstagramCaptionRule; a missing publish method
        // leaves the previous value unchanged.
        when (val method = publishMethod?.value) {
            is PublishMethod.ManualPublish -> {
                value = (rule as InstagramCaptionRule).check(caption)
            }
            is PublishMethod.AutoPublish -> {
                val comment = firstCommentSource?.value?.comment ?: ""
                value = (rule as InstagramCaptionRule).check(caption, comment)
            }
            null -> Unit
        }
    }
}
