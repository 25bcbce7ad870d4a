/*
 * Mutable email and password pair with data-class equality and copy.
 */
package com.ralbelia.android.core.onboard.model

data class CreateAccount(var email: String, var password: String)
