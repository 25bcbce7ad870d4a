/*
 * Raised by search when no access token has been set.
 */
package com.ralbelia.android.core.sytaro.locationsearch.domain

class MissingAccessTokenException : RuntimeException()
