/*
 * Stateless ErrorType singleton Graph_Throttle, carrying no HTTP code or fields.
 */
package com.ralbelia.android.core.api.errorresume

object Graph_Throttle : ErrorType()
