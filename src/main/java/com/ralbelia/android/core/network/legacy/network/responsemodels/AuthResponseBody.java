package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.ralbelia.android.core.models.Account;
import com.ralbelia.android.core.models.Devices;
import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Model representing an auth response.
 */

public class AuthResponseBody {

    public User user;
    public Account account;
    public String auth_token;
    public Devices device;
    public List<SocialProfile> social_profiles;

    /**
     * Returns a new list of the Instagram profiles that are not contributor profiles, in their
     * original order, or an empty list if none match or social_profiles is null.
     */
    public ArrayList<SocialProfile> filterInstagramProfile() {
        ArrayList<SocialProfile> instagramList = new ArrayList<>();
        if (social_profiles == null) {
            return instagramList;
        }
        for (SocialProfile sp : social_profiles) {
            if (sp.isInstagram() && !sp.isContributor()) {
                instagramList.add(sp);
            }
        }
        return instagramList;
    }
}
