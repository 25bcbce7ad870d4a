/*
 * Sealed base for the sort criteria ByAlphaBet and ByTagCount that MediaFilterRepositoryMeta
 * stores.
 */
package com.ralbelia.android.core.media.data.repository

sealed class Sorting
