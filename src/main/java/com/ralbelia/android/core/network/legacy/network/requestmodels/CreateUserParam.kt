/*
 * Request body that wraps a single User under the user key.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels

data class CreateUserParam(
  val user: User
)
