/*
 * Defines -1 as the invalid size marker, below any real size.
 */
package com.ralbelia.android.core.constants

const val InvalidSize = -1
