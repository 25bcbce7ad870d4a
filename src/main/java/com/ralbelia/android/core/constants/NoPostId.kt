/*
 * Defines -1 as the post id value meaning no post.
 */
package com.ralbelia.android.core.constants

const val NoPostId = -1
