/*
 * Holds the fields of an authentication reply (token, user, account, device and social profiles)
 * and offers two read helpers over the profile list.
 */
package me.draviza.latergramme.network.responsemodels;

import com.ralbelia.android.core.models.Account;
import com.ralbelia.android.core.models.Device;
import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.models.User;

import java.util.ArrayList;
import java.util.List;

import jl.PlaybackPlaying;

public class AuthResponseBody {
    public String auth_token;
    public User user;
    public Account account;
    public Device device;
    public List<SocialProfile> social_profiles;

    public SocialProfile getCurrentProfile()
    {
        // Returns the first profile only when PlaybackPlaying.isEmpty reports the list as not
        // empty, else null.
        if (!PlaybackPlaying.isEmpty(social_profiles))
        {
            return social_profiles.get(0);
        }

        return null;
    }

    public ArrayList<SocialProfile> filterInstagramProfile()
    {
        ArrayList<SocialProfile> instagramAccounts = new ArrayList<>();
        // A null list gives an empty result rather than null, so callers can loop without a check.
        if (social_profiles == null)
        {
            return instagramAccounts;
        }
        for (SocialProfile socialProfile : social_profiles)
        {
            // Keeps Instagram profiles that are not contributor profiles, in the source list's
            // order.
            if (socialProfile.isInstagram() && !socialProfile.isContributor())
            {
                instagramAccounts.add(socialProfile);
            }
        }

        return instagramAccounts;
    }
}
