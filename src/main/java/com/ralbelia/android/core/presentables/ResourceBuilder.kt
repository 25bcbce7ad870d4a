/*
 * A contract for builders whose create method returns a ResourceItem.
 */
package com.ralbelia.android.core.presentables

interface ResourceBuilder {
  fun create(): ResourceItem
}
