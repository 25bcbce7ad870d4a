/*
 * Two proxy endpoints, each displayed by its name; from maps a URL back to an entry.
 */
package com.ralbelia.android.core.network.endpoints

enum class ProxyEndpoint(val endpointName: String, var url: String) {
    PRODUCTION("Production", "https://proxy.example"), STAGING("Staging", "https://proxy-staging.example");

    // An unknown URL is applied to PRODUCTION
    fun from(url: String): ProxyEndpoint {
        // The fallback changes the shared PRODUCTION entry, so later reads of PRODUCTION.url
        // return that URL.
        return values().firstOrNull { it.url == url }
                ?: PRODUCTION.apply { this.url = url }
    }

    override fun toString(): String {
        return endpointName
    }
}
