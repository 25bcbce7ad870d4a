package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.NonePost
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each post that is present on to [downstream]; a null (a row that is gone) is not emitted.
 */
internal class GetPostInlinedMapCollector(
    private val downstream: FlowCollector<NonePost>,
) : FlowCollector<NonePost?> {
    override suspend fun emit(value: NonePost?) {
        if (value != null) downstream.emit(value)
    }
}
