/*
 * Base URLs for the proxy environments, looked up by exact URL, with a display name for UI use.
 */
package com.ralbelia.android.core.network.legacy.network.endpoints;

public enum ProxyEndpoint {
    PRODUCTION("Production", "https://proxy.scheduler.example"),
    STAGING("Staging", "https://proxy-staging.scheduler.example");

    private String name;
    private String url;

    ProxyEndpoint(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static ProxyEndpoint from(String url) {
        ProxyEndpoint[] endpoints = ProxyEndpoint.values();
        for (ProxyEndpoint endpoint: endpoints) {
            if(endpoint.url != null && endpoint.url.equals(url))
                return endpoint;
        }

        // Any URL that matches no constant, including null, resolves to PRODUCTION.
        return PRODUCTION;
    }

    public String url() {
        return this.url;
    }

    /**
     * Returns the display name instead of the constant name, so STAGING prints as "Staging".
     */
    @Override
    public String toString() {
        return name;
    }
}
