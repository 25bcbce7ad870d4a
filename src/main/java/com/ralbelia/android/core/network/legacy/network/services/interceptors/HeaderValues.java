/*
 * Holds the Accept header value, asking the server for JSON.
 */
package com.ralbelia.android.core.network.legacy.network.services.interceptors;

interface HeaderValues {
	String ACCEPT = "application/json";
}
