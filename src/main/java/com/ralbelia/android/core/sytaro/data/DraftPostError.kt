/*
 * Sealed root for draft post failures, carried as unchecked runtime exceptions.
 */
package com.ralbelia.android.core.sytaro.data

sealed class DraftPostError: RuntimeException() {


}
