package com.ralbelia.android.core.di

import kotlinx.serialization.json.Json

/**
 * The kotlinx Json used for the APIs whose bodies are @Serializable.
 */
object SerializerModule {

    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun provideSerializer(): Json = json
}
