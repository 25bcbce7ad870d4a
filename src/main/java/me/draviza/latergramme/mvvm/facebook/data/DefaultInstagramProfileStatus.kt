/*
 * Holds one Instagram profile's status as fixed values, built directly or from a SocialProfile;
 * the profile name it reports is the display nickname.
 */
package me.draviza.latergramme.mvvm.facebook.data

import com.ralbelia.android.core.models.SocialProfile

class DefaultInstagramProfileStatus(
      override val profileId: String
    , val displayNickname : String
    , override val isAutoPublishable : Boolean
    , override val isBusinessTokenValid : Boolean
    , override val avatarUrl : String?
) : InstagramProfileStatus {


    /**
     * Turns the profile id into text and fills the flags by position: the business setup check
     * goes to isAutoPublishable, and the auto-publish flag goes to isBusinessTokenValid.
     */
    constructor(profile: SocialProfile) : this(
          profile.id.toString()
        , profile.displayNickname
        , profile.hasBusinessAccountSetup()
        , profile.isBusinessAutoPublishable
        , profile.avatarUrl
    )
    override fun getProfileName(): String? = displayNickname

}
