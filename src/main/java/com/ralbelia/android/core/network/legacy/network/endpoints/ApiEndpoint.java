/*
 * Base URLs for the API environments, chosen by matching a stored URL string.
 */
package com.ralbelia.android.core.network.legacy.network.endpoints;

public enum ApiEndpoint {
    PRODUCTION("Production", "https://app.scheduler.example"),
    STAGING("Staging", "https://staging.scheduler.example"),
    SCRATCH("Scratch", "https://scratch.scheduler.example");

    private String name;
    private String url;
    ApiEndpoint(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static ApiEndpoint from(String url) {
        ApiEndpoint[] apiEndpoints = ApiEndpoint.values();
        for (ApiEndpoint endpoint : apiEndpoints) {
            // The comparison is an exact string match, so a trailing slash or a different scheme
            // makes the lookup fail.
            if (endpoint.url != null && endpoint.url.equals(url))
                return endpoint;
        }

        return PRODUCTION;
    }

    public String url() {
        return this.url;
    }
}
