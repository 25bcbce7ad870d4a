/*
 * Short aliases for preview maps, label filter lists and pages of media.
 */
package com.ralbelia.android.core.media.data

import com.ralbelia.android.core.media.data.model.LabelFilter

typealias PreviewData = Map<String, MediaModel>

typealias MediaFilterData = List<LabelFilter>

typealias MediaPage = Page<LaterDate, MediaModel>
