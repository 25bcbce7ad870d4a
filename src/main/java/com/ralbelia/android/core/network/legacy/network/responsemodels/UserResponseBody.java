package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.ralbelia.android.core.models.User;

/**
 * Model representing the response for updating a user.
 */

public class UserResponseBody {
    /**
     * Null until assigned, so callers should check it before use.
     */
    public User user;
}
