/*
 * Holds the link labels and web addresses for the privacy policy and terms pages.
 */
package com.ralbelia.android.core.utils

object Constants {
    const val PRIVACY_POLICY_LINK_TEXT = "Privacy Policy"
    const val TERMS_LINK_TEXT = "Terms"
    const val PRIVACY_POLICY_URL = "https://www.sampleapp.example/privacy/"
    const val TERMS_EXTERNAL_URL = "https://sampleapp.example/terms/"
}
