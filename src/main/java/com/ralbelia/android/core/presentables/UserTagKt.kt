/*
 * Maps a UserTag to an InstagramUserTag, turning a null name into an empty username and widening x
 * and y to Double.
 */
@file:JvmName("UserTagKt")

package com.ralbelia.android.core.presentables

import com.ralbelia.android.core.post.domain.model.InstagramUserTag

fun UserTag.asDomainModel(): InstagramUserTag {
  return InstagramUserTag(
    username = this.name ?: "",
    x = this.x.toDouble(),
    y = this.y.toDouble()
  )
}
