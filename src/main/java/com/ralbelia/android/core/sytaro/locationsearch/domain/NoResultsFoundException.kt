/*
 * Emitted by search when the API returns an empty data list.
 */
package com.ralbelia.android.core.sytaro.locationsearch.domain

class NoResultsFoundException : RuntimeException()
