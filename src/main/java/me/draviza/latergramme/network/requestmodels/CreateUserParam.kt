/*
 * Wraps a User so it is sent in the body under a user field.
 */
package me.draviza.latergramme.network.requestmodels

data class CreateUserParam(val user: User)
