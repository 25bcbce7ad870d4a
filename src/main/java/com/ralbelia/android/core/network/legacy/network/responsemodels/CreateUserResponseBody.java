package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.ralbelia.android.core.models.User;

/**
 * Response for creating a user.
 */
public class CreateUserResponseBody {
    public User user;
}
