package com.ralbelia.android.core.network.endpoints

enum class  ApiEndpoint (val endpointName: String, var url: String) {
    PRODUCTION(
        "Production",
        "https://app.vendor.example"
    ),
    STAGING(
        "Staging",
        "https://staging.vendor.example",
    ),
    SCRATCH(
        "Scratch",
        "https://scratch.vendor.example",
    );

    companion object {
        /**
         * Returns the endpoint with the given URL, or PRODUCTION pointed at that URL.
         */
        fun from(url: String): ApiEndpoint {
            // An unmatched URL is written into PRODUCTION itself, so every later reader of
            // PRODUCTION.url sees that URL instead of the default.
            return ApiEndpoint.values().find { endpoint ->
                endpoint.url == url
            } ?: PRODUCTION.apply { this.url = url }
        }
    }
}
