/*
 * Sorting singleton that MediaFilterRepositoryMeta uses by default and restores on reset.
 */
package com.ralbelia.android.core.media.data.repository

object ByAlphaBet : Sorting()
