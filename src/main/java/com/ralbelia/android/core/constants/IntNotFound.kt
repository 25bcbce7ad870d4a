/*
 * Defines -1 as the Int result meaning a lookup found nothing.
 */
package com.ralbelia.android.core.constants

const val IntNotFound = -1
