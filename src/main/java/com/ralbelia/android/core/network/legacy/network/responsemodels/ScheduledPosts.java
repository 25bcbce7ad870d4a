package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.presentables.Publishable;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts scheduled for given media, with the social profiles they belong to.
 */
public class ScheduledPosts {
    @SerializedName(value = "posts", alternate = {"grams"})
    public List<Publishable> posts = new ArrayList<>();
    @SerializedName("social_profiles")
    public List<SocialProfile> socialProfiles = new ArrayList<>();
}
