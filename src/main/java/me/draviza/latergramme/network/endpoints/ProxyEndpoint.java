package me.draviza.latergramme.network.endpoints;

/**
 * Proxy servers that can be configured, looked up by base URL the same way as ApiEndpoint.
 */
public enum ProxyEndpoint {
    PRODUCTION("Production", "https://proxy.scheduler.example"),
    STAGING("Staging", "https://proxy-staging.scheduler.example");

    private String name;
    private String url;

    ProxyEndpoint(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Returns the corresponding {@link ProxyEndpoint} from a given base url.
     * @param url the url as a String
     * @return the {@link ProxyEndpoint} found with the specified base url - or the {@link #PRODUCTION} if no match was found.
     */
    public static ProxyEndpoint from(String url) {
        // Exact string match only. A null url skips every entry and falls through to PRODUCTION.
        for (ProxyEndpoint item : ProxyEndpoint.values()) {
            if (item.url != null && item.url.equals(url)) {
                return item;
            }
        }
        return ProxyEndpoint.PRODUCTION;
    }

    public String url() {
        return this.url;
    }

    /**
     * Returns the display name ("Production", "Staging"). name() still gives the constant
     * identifier.
     */
    @Override
    public String toString() {
        return name;
    }
}
