package com.ralbelia.android.core.utils

import com.google.gson.Gson
import com.ralbelia.android.core.network.gson.LaterGson

/**
 * Holds the app's Gson instance for the legacy Retrofit clients.
 */
class GsonUtils private constructor() {

    val gson: Gson
        get() = LaterGson.getGson()

    companion object {
        private val instance = GsonUtils()

        @JvmStatic
        fun getInstance(): GsonUtils = instance
    }
}
