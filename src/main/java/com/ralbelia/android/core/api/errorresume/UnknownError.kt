/*
 * ErrorType used by LaterUnknownError for causes that no other branch classifies.
 */
package com.ralbelia.android.core.api.errorresume

object UnknownError : ErrorType()
