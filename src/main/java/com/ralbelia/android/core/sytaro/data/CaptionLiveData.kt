/*
 * Base for caption-checking LiveData: subclasses observe the caption source and publish the rule's
 * state for it whenever update() runs.
 */
package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ralbelia.android.core.sytaro.rules.CaptionRule
import com.ralbelia.android.core.sytaro.rules.CaptionState

abstract class CaptionLiveData<S: CaptionState, R : CaptionRule<S>>(
    protected val rule: R,
    protected val captionSource: LiveData<String>
) : MediatorLiveData<S>() {

    abstract fun update()

}
