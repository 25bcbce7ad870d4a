/*
 * Adds helpers to link-in-bio posts and their wrappers. The helpers check a post for links and
 * move posts, post lists and media ids into or out of their wrappers.
 */
package com.ralbelia.core.extension_functions

import com.ralbelia.core.raws.linkinbio.LinkinbioPost
import com.ralbelia.core.raws.linkinbio.LinkinbioPostListWrapper
import com.ralbelia.core.raws.linkinbio.LinkinbioPostWrapper
import com.ralbelia.core.raws.linkinbio.MediaIdWrapper
import com.ralbelia.core.raws.linkinbio.NullableLinkinbioPostWrapper

/**
 * A null post or a null link list counts as having no links.
 */
fun LinkinbioPost?.hasMultipleLinks(): Boolean = this?.linkinbioPostLinks?.isNotEmpty() ?: false

fun NullableLinkinbioPostWrapper.unwrapped(): LinkinbioPost? = linkinbioPost
fun LinkinbioPostWrapper.unwrapped(): LinkinbioPost = linkinbioPost
fun LinkinbioPost.wrapped(): LinkinbioPostWrapper = LinkinbioPostWrapper(this)
fun LinkinbioPostListWrapper.unwrapped() = linkinbioPosts
/**
 * Goes through the nested holder to return its media id.
 */
fun MediaIdWrapper.unwrapped(): String = mediaIdHolder.mediaId
