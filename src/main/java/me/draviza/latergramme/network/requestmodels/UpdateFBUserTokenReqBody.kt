/*
 * Body pairing a Facebook user id with its token, each keyed by its property name.
 */
package me.draviza.latergramme.network.requestmodels

class UpdateFBUserTokenReqBody(val facebook_uid: String, val facebook_token: String)
