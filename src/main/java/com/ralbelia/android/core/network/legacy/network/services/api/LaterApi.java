package com.ralbelia.android.core.network.legacy.network.services.api;

import com.ralbelia.android.core.network.legacy.network.requestmodels.AuthApiParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.CreateUserParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.CreateUserResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This class defines laterapi resource paths needed by the android app
 */
public interface LaterApi {

    /**
     * Create a new access token
     *
     * @param params auth params
     * @param force2fa value of the force_2fa query parameter
     * @return auth response
     */
    @POST("api/tokens")
    Call<AuthResponseBody> auth(@Body AuthApiParam params, @Query("force_2fa") Boolean force2fa);

    /**
     * Create a new user
     *
     * @param param create user param
     * @return create user response
     */
    @POST("users")
    Call<CreateUserResponseBody> createUser(@Body CreateUserParam param);
}
