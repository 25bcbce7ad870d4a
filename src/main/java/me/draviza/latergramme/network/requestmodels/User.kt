/*
 * User details for account creation. The name defaults to an empty string when it is not given.
 */
package me.draviza.latergramme.network.requestmodels

data class User(val email: String, val password: String, val name: String = "")
