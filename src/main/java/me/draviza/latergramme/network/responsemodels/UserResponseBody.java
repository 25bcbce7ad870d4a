/*
 * Wraps the single User object returned in a user reply.
 */
package me.draviza.latergramme.network.responsemodels;

import com.ralbelia.android.core.models.User;

public class UserResponseBody {
    public User user;
}
