/*
 * Body carrying one Facebook token, keyed by its property name facebook_token.
 */
package me.draviza.latergramme.network.requestmodels

class RefreshTokenReqBody(val facebook_token: String)
