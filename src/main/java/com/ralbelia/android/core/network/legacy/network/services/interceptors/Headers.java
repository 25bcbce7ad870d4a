package com.ralbelia.android.core.network.legacy.network.services.interceptors;

/**
 * Accumulation of Static String keys for use as keys for the headers for network calls.
 * The idea is to have one class containing all static keys for headers rather than declaring as each is required separately
 *
 */

@SuppressWarnings("PublicField")
public interface Headers {
    /**
     * Header names are case-insensitive in HTTP. Changing a string here changes what the server
     * receives from every interceptor that uses it.
     */
    String ACCEPT = "Accept";
    String USER_AGENT = "User-Agent";

    String Referer = "Referer";
    /**
     * V2ApiInterceptor sends "Token token=<value>" here, and ProxyApiInterceptor sends "Bearer
     * <value>".
     */
    String AUTHORIZATION = "Authorization";
    String BUILD_NUMBER = "X-Later-Build-Number";
    String VERSION = "X-Later-Version";
    String OS = "X-Later-OS";
    String TIME_ZONE = "X-Later-Time-Zone";
    String NAME = "X-Later-Device-Name";
    String UDID = "X-Later-Device-UDID";
}
