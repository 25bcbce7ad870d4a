package me.draviza.latergramme.network.services.interceptors;

/**
 * Names of the request headers the interceptors set. Most carry app and device details, while
 * AUTHORIZATION carries the token that the V2 and proxy interceptors add.
 */
public interface Headers {
    String AUTHORIZATION = "Authorization";
    String ACCEPT = "Accept";
    String USER_AGENT = "User-Agent";
    String BUILD_NUMBER = "X-Later-Build-Number";
    String VERSION = "X-Later-Version";
    String OS = "X-Later-OS";
    String NAME = "X-Later-Device-Name";
    String UDID = "X-Later-Device-UDID";
    String TIME_ZONE = "X-Later-Time-Zone";
    String Referer = "Referer";
}
