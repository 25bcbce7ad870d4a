/*
 * Builds a LaterApi from ApiClient once per instance, using the connectivity state read from the
 * application context, then forwards user creation and auth requests to it. Each method returns an
 * unexecuted Retrofit Call, so the caller chooses between execute and enqueue.
 */
package com.ralbelia.android.core.network.legacy.network.services;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralbelia.android.core.network.legacy.network.requestmodels.AuthApiParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.CreateUserParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.CreateUserResponseBody;
import com.ralbelia.android.core.network.legacy.network.services.api.LaterApi;
import com.ralbelia.android.core.network.legacy.network.services.clients.ApiClient;

import app.utils.NetworkInfoHolder;

import retrofit2.Call;

public class ApiService {

    private LaterApi mLaterApi;

    public ApiService(Context context) {
        // A null context leaves mLaterApi unset, so callers must pass a non-null context before
        // relying on createUser or auth.
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfoHolder networkInfoHolder = new NetworkInfoHolder(connectivityManager);
        // connectionInfo() is read once, here at construction, and is not refreshed for later
        // calls on this instance.
        mLaterApi = ApiClient.getInstance(context, networkInfoHolder.connectionInfo()).getApi();
    }

    private LaterApi getLaterApiInstance() {
        return mLaterApi;
    }

    public Call<CreateUserResponseBody> createUser(CreateUserParam createUserParam) {
        return getLaterApiInstance().createUser(createUserParam);
    }

    public Call<AuthResponseBody> auth(AuthApiParam authApiParam, boolean reset) {
        return getLaterApiInstance().auth(authApiParam, reset);
    }
}
