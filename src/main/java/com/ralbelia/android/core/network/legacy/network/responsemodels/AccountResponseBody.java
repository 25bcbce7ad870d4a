/*
 * Holds the lists of an account response and looks up a user or an account by id. Each lookup is a
 * linear scan that returns the first match, or null when nothing matches; a list left empty finds
 * nothing.
 */
package com.ralbelia.android.core.network.legacy.network.responsemodels;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.Account;
import com.ralbelia.android.core.models.Group;
import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Response for a user's account: its users, groups, social profiles and accounts.
 */
public class AccountResponseBody {
    public List<User> users = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    @SerializedName("social_profiles")
    public List<SocialProfile> socialProfiles = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();

    /**
     * A null id matches no user. equals compares the Integer by value, so two separate boxed ids
     * with the same number match.
     */
    @Nullable
    public User findUserById(@Nullable Integer id) {
        for (User user : users) {
            if (id != null && id.equals(user.getId())) return user;
        }
        return null;
    }

    /**
     * Accounts with a null id are skipped before unboxing; the rest are compared by number with
     * id.
     */
    @Nullable
    public Account findAccountById(int id) {
        for (Account account : accounts) {
            if (account.getId() != null && account.getId() == id) return account;
        }
        return null;
    }
}
