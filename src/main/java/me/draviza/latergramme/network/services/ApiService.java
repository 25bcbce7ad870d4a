/*
 * Builds a LaterApi from ApiClient, handing it an object made by a connectivity helper, and
 * forwards the auth and user-creation calls to it.
 */
package me.draviza.latergramme.network.services;

import android.content.Context;
import android.net.ConnectivityManager;

import im.PlaybackIdle;

import jl.ConnectivityHelper;

import me.draviza.latergramme.network.requestmodels.AuthApiParam;
import me.draviza.latergramme.network.requestmodels.CreateUserParam;
import me.draviza.latergramme.network.responsemodels.AuthResponseBody;
import me.draviza.latergramme.network.responsemodels.CreateUserResponseBody;
import me.draviza.latergramme.network.services.api.LaterApi;
import me.draviza.latergramme.network.services.clients.ApiClient;

public class ApiService {
    private LaterApi mLaterApi;

    public ApiService(Context context)
    {
        // With a null context the field stays null, so any later call throws a
        // NullPointerException.
        if (context == null) return;

        // The application context, not the caller's, is used to look up the connectivity service.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityHelper connectivityHelper = new ConnectivityHelper(connectivityManager);
        // The API is fetched once here and kept; every public method goes through it.
        mLaterApi = ApiClient.getInstance(context, connectivityHelper.create()).getApi();
    }

    private LaterApi getLaterApiInstance() {
        return mLaterApi;
    }

    public PlaybackIdle<AuthResponseBody> auth(AuthApiParam request, boolean stringCache) {
        return getLaterApiInstance().auth(request,stringCache);
    }

    public PlaybackIdle<CreateUserResponseBody> createUser(CreateUserParam request) {
        return getLaterApiInstance().createUser(request);
    }
}
