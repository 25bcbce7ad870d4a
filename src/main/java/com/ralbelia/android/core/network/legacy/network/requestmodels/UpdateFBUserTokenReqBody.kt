/*
 * Request body pairing a Facebook user id with its token, keyed by property names.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

class UpdateFBUserTokenReqBody(
  val facebook_uid: String, val facebook_token: String
)
