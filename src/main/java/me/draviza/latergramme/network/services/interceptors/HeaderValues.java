package me.draviza.latergramme.network.services.interceptors;

/**
 * Holds the Accept value that the base and proxy interceptors send, asking for JSON replies.
 */
interface HeaderValues {
    String ACCEPT = "application/json";
}
