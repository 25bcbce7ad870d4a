package me.draviza.latergramme.network.services.interceptors;

/**
 * Holds the token query key that V2ApiInterceptor hands to its URL builder.
 */
interface QueryKeys {
    String TOKEN = "token";
}
