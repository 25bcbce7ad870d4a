/*
 * Fetches the app config asynchronously and publishes its authenticity token into a LiveData that
 * the caller supplies. The public loader starts a Retrofit call on a new V2ApiService. The nested
 * callback takes the token from the response body and posts it, so the caller observes the
 * LiveData instead of getting a return value.
 */
package app.network.gson

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralbelia.android.core.network.legacy.network.responsemodels.ConfigResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.AppLogger

object AuthTokenLoader {

    fun loadAuthenticityToken(
        application: Application,
        authenticityToken: MutableLiveData<String?>
    ) {
        fetchAuthenticityToken(application, authenticityToken)
    }

    private fun fetchAuthenticityToken(
        application: Application,
        authenticityToken: MutableLiveData<String?>
    ) {
        V2ApiService(application).fetchConfig().enqueue(
            ConfigCallback(authenticityToken)
        )
    }

    private class ConfigCallback(
        private val authenticityToken: MutableLiveData<String?>
    ) : Callback<ConfigResponse> {
        override fun onResponse(call: Call<ConfigResponse?>, response: Response<ConfigResponse?>) {
            // A null body or a missing config section gives null, which leaves the LiveData
            // untouched and logs a warning.
            val tokenValue = response.body()?.laterConfig?.authenticityToken
            if (tokenValue != null) {
                authenticityToken.postValue(tokenValue)
                AppLogger.info(":: authenticity_token -> received")
            } else {
                AppLogger.warn(":: authenticity_token -> null")
            }
        }

        override fun onFailure(call: Call<ConfigResponse?>, t: Throwable) {
        }
    }
}
