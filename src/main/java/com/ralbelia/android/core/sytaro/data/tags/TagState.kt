/*
 * Result of deciding whether tagging is allowed: either the current location or user tags,
 * possibly null, or the single reason tagging is blocked.
 */
package com.ralbelia.android.core.sytaro.data.tags

import com.ralbelia.android.core.sytaro.data.model.LocationTag
import com.ralbelia.android.core.sytaro.data.model.UserTag

sealed class TagState {

    class TaggedLocation(val tag: LocationTag?) : TagState()

    class TaggedUsers(val allTags: List<UserTag>?) : TagState()

    object NotBusiness : TagState()

    object NotForManualPublish : TagState()

    object NotForCarousel : TagState()

    object NotForVideo : TagState()
}
