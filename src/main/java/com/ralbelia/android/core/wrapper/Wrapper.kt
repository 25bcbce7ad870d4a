package com.ralbelia.android.core.wrapper

/**
 * Holds a single value, which may be null.
 */
class Wrapper<T>(
    val value: T
)
