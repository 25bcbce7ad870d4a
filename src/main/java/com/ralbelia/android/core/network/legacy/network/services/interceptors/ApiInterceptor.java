package com.ralbelia.android.core.network.legacy.network.services.interceptors;

import android.content.Context;

/**
 * Intercepts the API calls made by the app. Attaches headers and other data to the request
 */
public class ApiInterceptor extends BaseInterceptor {
    /**
     * Adds only the device and app headers from BaseInterceptor, with no Authorization header.
     */
    public ApiInterceptor(Context context) {
        super(context);
    }
}
