/*
 * Extension helpers that report whether a possibly null post has any links and that move between
 * posts and the wrapper types holding them, so callers read the bare value without touching
 * wrapper fields.
 */
package com.ralbelia.android.core.extension_functions

import com.ralbelia.android.core.raws.linkinbio.LinkinbioPost
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPostListWrapper
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPostWrapper
import com.ralbelia.android.core.raws.linkinbio.MediaIdWrapper
import com.ralbelia.android.core.raws.linkinbio.NullableLinkinbioPostWrapper

/**
 * Returns false when the post or its link list is null, and true for any non-empty list, so a
 * single link already counts.
 */
fun LinkinbioPost?.hasMultipleLinks(): Boolean {
    return this?.linkinbioPostLinks?.isNotEmpty() ?: false
}

fun LinkinbioPostWrapper.unwrapped() = this.linkinbioPost
fun LinkinbioPost.wrapped() = LinkinbioPostWrapper(this)

fun NullableLinkinbioPostWrapper.unwrapped() = this.linkinbioPost
fun LinkinbioPostListWrapper.unwrapped() = this.linkinbioPosts

fun MediaIdWrapper.unwrapped() = this.mediaIdHolder.mediaId
