package com.ralbelia.android.core.network.legacy.network.services.interceptors;

/**
 * Accumulation of static Strings used as query parameters for network requests
 * The idea is to have one class containing all static keys for query parameters rather than declaring them as each is required separately
 */
@SuppressWarnings("PublicField")
interface QueryKeys {
    /**
     * Name of the query parameter that V2ApiInterceptor strips from every URL.
     */
    String TOKEN = "token";
}
