/*
 * Builds server URLs from the environment setting held in SettingsProvider. Each call reads the
 * setting again, so a changed environment shows up in the next URL built. The password and email
 * helpers append fixed paths to apiHost, so they follow the same environment mapping.
 */
package me.draviza.latergramme.network

import android.content.Context

import me.draviza.latergramme.network.endpoints.ApiEndpoint
import me.draviza.latergramme.network.endpoints.ProxyEndpoint

import settings.SettingsProvider

object Hosts {

  // Environment setting: 1 = staging, 3 = scratch, anything else = production
  @JvmStatic
  fun apiHost(context: Context): String {
    return when (SettingsProvider.getInstance(context).environment().get()) {
      1 -> ApiEndpoint.STAGING.url()
      3 -> ApiEndpoint.SCRATCH.url()
      else -> ApiEndpoint.PRODUCTION.url()
    }
  }

  // Staging and scratch both go through the staging proxy
  @JvmStatic
  fun proxyHost(context: Context): String {
    return when (SettingsProvider.getInstance(context).environment().get()) {
      1, 3 -> ProxyEndpoint.STAGING.url()
      else -> ProxyEndpoint.PRODUCTION.url()
    }
  }

  @JvmStatic
  fun forgotPasswordUrl(context: Context) = apiHost(context) + "/user/reset_password"

  @JvmStatic
  fun forgotEmailUrl(context: Context) = apiHost(context) + "/user/forgot_email"

}
