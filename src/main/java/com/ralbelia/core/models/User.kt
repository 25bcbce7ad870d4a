/*
 * Holds a user account as decoded by Gson, with each property bound to a snake_case JSON key
 * through @SerializedName, plus one derived check for an email address.
 */
package com.ralbelia.core.models

import com.google.gson.annotations.SerializedName

@Suppress("unused") // Used by Gson
class User {

    /**
     * The numeric values are nullable Ints that stay null when the JSON has no matching key, since
     * Gson builds a User through its no-argument constructor.
     */
    @SerializedName("id")           var id: Int? = null
    @SerializedName("nickname")     var nickname: String? = null
    @SerializedName("name")         var name: String? = null
    @SerializedName("email")        var email: String? = null
    @SerializedName("avatar_url")   var avatarUrl: String? = null
    @SerializedName("facebook_uid") var facebookUid: String? = null
    @SerializedName("facebook_token") var facebookToken: String? = null
    @SerializedName("created_time") var createdTime: Int? = null
    @SerializedName("account_id")   var accountId: Int? = null
    @SerializedName("time_zone")    var timeZone: String? = null
    @SerializedName("accepted_policy_time")     var acceptedPolicyTime: Int? = null
    @SerializedName("facebook_uid_count")       var facebookUidCount: Int? = null

    /**
     * Flags default to false and lists to empty, so a missing key reads as off or as no ids rather
     * than as null.
     */
    @SerializedName("admin")                    var admin: Boolean = false
    @SerializedName("is_account_owner")         var isAccountOwner: Boolean = false
    @SerializedName("can_add_social_profile")   var canAddSocialProfile: Boolean = false
    @SerializedName("can_set_profile_permissions") var canSetProfilePermissions: Boolean = false
    @SerializedName("can_linkinbio")            var canLinkinbio: Boolean = false
    @SerializedName("received_regram_education") var receivedRegramEducation: Boolean = false
    @SerializedName("received_multi_image_education") var receivedMultiImageEducation: Boolean = false
    @SerializedName("received_instagram_stories_education") var receivedInstagramStoriesEducation: Boolean = false
    @SerializedName("email_follow_up_notifications") var emailFollowUpNotifications: Boolean = false
    @SerializedName("follow_up_push_notifications")  var followUpPushNotifications: Boolean = false
    @SerializedName("account_has_devices")          var accountHasDevices: Boolean = false

    @SerializedName("device_ids")               var deviceIds: List<Int> = listOf()
    @SerializedName("permitted_social_profile_ids") var permittedSocialProfileIds: List<Int> = listOf()

    /**
     * False when email is null or has no characters; a value made only of spaces still counts as
     * present.
     */
    val isEmailPresent: Boolean
        get() = !email.isNullOrEmpty()
}
