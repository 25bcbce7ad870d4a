/*
 * Adds nothing to BaseInterceptor, so main-API requests get only the shared device headers.
 */
package me.draviza.latergramme.network.services.interceptors;

import android.content.Context;

public class ApiInterceptor extends BaseInterceptor {

    public ApiInterceptor(Context context) {
        super(context);
    }

}
