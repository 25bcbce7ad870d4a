/*
 * Declares the Retrofit calls against the host that ApiClient configures. auth posts an
 * AuthApiParam body to api/tokens with a force_2fa query flag, and createUser posts a
 * CreateUserParam to users.
 */
package me.draviza.latergramme.network.services.api;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import me.draviza.latergramme.network.requestmodels.AuthApiParam;
import me.draviza.latergramme.network.requestmodels.CreateUserParam;
import me.draviza.latergramme.network.responsemodels.AuthResponseBody;
import me.draviza.latergramme.network.responsemodels.CreateUserResponseBody;

public interface LaterApi {
    /**
     * A null forcer2fa leaves force_2fa out of the URL, because Retrofit skips null query values.
     */
    @POST("api/tokens")
    Call<AuthResponseBody> auth(@Body AuthApiParam param, @Query("force_2fa") Boolean forcer2fa);

    @POST("users")
    Call<CreateUserResponseBody> createUser(@Body CreateUserParam parameters);
}
