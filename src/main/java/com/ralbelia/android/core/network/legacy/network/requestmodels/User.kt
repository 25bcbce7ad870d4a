/*
 * Email, password and name for CreateUserParam; name defaults to an empty string.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

data class User(
  val email: String,
  val password: String,
  val name: String = ""
)
