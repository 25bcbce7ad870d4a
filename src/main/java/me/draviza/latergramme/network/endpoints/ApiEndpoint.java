package me.draviza.latergramme.network.endpoints;

/**
 * These are the servers that can be configured.
 */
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

    /**
     * Returns the corresponding {@link ApiEndpoint} from a given base url.
     * @param url the url as a String
     * @return the {@link ApiEndpoint} found with the specified base url - or the {@link #PRODUCTION} if no match was found.
     */
    public static ApiEndpoint from(String url) {
        // Matching is an exact, case-sensitive string compare, so a URL with a trailing slash or
        // other case never matches. A null url matches nothing.
        for (ApiEndpoint item : ApiEndpoint.values()) {
            if (item.url != null && item.url.equals(url)) {
                return item;
            }
        }
        return ApiEndpoint.PRODUCTION;
    }

    /**
     * Base URL of the selected server, used as the API root.
     */
    public String url() {
        return this.url;
    }

}
