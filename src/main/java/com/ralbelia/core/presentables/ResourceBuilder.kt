/*
 * Declares a builder contract whose create returns a finished ResourceItem.
 */
package com.ralbelia.core.presentables

interface ResourceBuilder {
    fun create(): ResourceItem
}
