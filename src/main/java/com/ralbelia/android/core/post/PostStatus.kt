/*
 * Post lifecycle states whose toString yields each state's lowercase name, such as SCHEDULED
 * giving "scheduled".
 */
package com.ralbelia.android.core.post

enum class PostStatus {
  LOCAL,
  DRAFTED,
  SCHEDULED,
  PUBLISHED;

  override fun toString(): String {
    return when(this.ordinal) {
      LOCAL.ordinal -> "local"
      DRAFTED.ordinal -> "drafted"
      SCHEDULED.ordinal -> "scheduled"
      PUBLISHED.ordinal -> "published"
      else -> "draft"
    }
  }
}
