package com.ralbelia.android.core.network.legacy.network.services.api;

import com.ralbelia.android.core.network.legacy.network.requestmodels.AuthApiParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.CreateUserParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.CreateUserResponseBody;

import nn.b_2;

import qn.a_2;
import qn.o_2;
import qn.t_2;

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
    @o_2("api/tokens")
    b_2<AuthResponseBody> auth(@a_2 AuthApiParam params, @t_2("force_2fa") Boolean force2fa);

    /**
     * Create a new user
     *
     * @param param create user param
     * @return create user response
     */
    @o_2("users")
    b_2<CreateUserResponseBody> createUser(@a_2 CreateUserParam param);
}
