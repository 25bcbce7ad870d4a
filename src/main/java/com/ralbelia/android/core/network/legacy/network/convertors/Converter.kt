/*
 * Generic contract for producing a value of type T without input.
 */
package com.ralbelia.android.core.network.legacy.network.convertors

interface Converter<T> {
    fun convert(): T
}
