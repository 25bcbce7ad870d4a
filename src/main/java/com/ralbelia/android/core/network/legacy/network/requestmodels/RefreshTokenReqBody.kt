/*
 * Request body carrying a Facebook token under the key facebook_token.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

class RefreshTokenReqBody(val facebook_token: String)
