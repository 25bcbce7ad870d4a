/*
 * Wraps one non-null Error under the error property.
 */
package me.draviza.latergramme.mvvm.graphapi

import androidx.annotation.Keep

@Keep
data class GraphApiErrorResponse(val error: Error)
