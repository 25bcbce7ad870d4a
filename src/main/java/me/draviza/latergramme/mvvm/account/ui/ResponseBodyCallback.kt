/*
 * A Retrofit callback that ignores every response, HTTP error codes included, and logs the
 * throwable only when the call itself fails.
 */
package me.draviza.latergramme.mvvm.account.ui

import logging.AppLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseBodyCallback : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // The response body is not used
    }

    override fun onFailure(
        call: Call<ResponseBody>,
        throwable: Throwable
    ) {
        AppLogger.logError(throwable)
    }
}
