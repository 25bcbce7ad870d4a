/*
 * Holds one SignedInUser, starting from an all-default instance.
 */
package com.ralbelia.android.core.onboard.model

class ConnectInstagram {
    var signedInUser: SignedInUser = SignedInUser()
}
