/*
 * Collects resource items through addResource, then create returns the assembled Publishable.
 */
package com.ralbelia.core.presentables

interface PublishableBuilder {
    fun addResource(resourceItem: ResourceItem)
    fun create(): Publishable
}
