/*
 * Collects resource items one at a time, then builds a Publishable from them.
 */
package com.ralbelia.android.core.presentables

interface PublishableBuilder {
    fun addResource(resourceItem: ResourceItem)
    fun create(): Publishable
}
