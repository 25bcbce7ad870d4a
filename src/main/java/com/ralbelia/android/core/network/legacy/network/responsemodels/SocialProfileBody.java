/*
 * Gson fills socialProfile from the "social_profile" key; it stays null when that key is absent.
 */
package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.SocialProfile;

/**
 * Response for a single social profile.
 */
public class SocialProfileBody {
    @SerializedName("social_profile")
    public SocialProfile socialProfile;
}
