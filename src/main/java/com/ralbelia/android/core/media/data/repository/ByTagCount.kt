/*
 * Sorting singleton that MediaFilterRepositoryMeta.setSorting can accept as its criterion.
 */
package com.ralbelia.android.core.media.data.repository

object ByTagCount : Sorting()
