/*
 * Gson fills the private list from the "social_profiles" key. The list starts empty, and
 * getSocialProfiles returns that same list, not a copy.
 */
package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.SocialProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Response for a list of social profiles.
 */
public class SocialProfilesResponseBody {
    @SerializedName("social_profiles")
    private List<SocialProfile> socialProfiles = new ArrayList<>();

    public List<SocialProfile> getSocialProfiles() {
        return socialProfiles;
    }
}
