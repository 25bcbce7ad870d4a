/*
 * Pairs one SocialProfile with one Publishable post in public fields; the constructor stores both
 * references as given, null included.
 */
package com.ralbelia.core.models;

import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.presentables.Publishable;

public class PostWithSocialProfile {
    public SocialProfile socialProfile;
    public Publishable post;

    public PostWithSocialProfile(SocialProfile socialProfile, Publishable post) {
        this.socialProfile = socialProfile;
        this.post = post;
    }
}
