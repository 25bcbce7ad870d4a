/*
 * Mutable sign-in form state; every field starts empty or false.
 */
package com.ralbelia.android.core.onboard.model

class SignIn {
    var isAutoExecute = false
    var email: String = ""
    var password: String = ""
    var otp: String = ""
}
