/*
 * Holds a user's account details, permissions and notification flags as mutable properties.
 * @SerializedName maps each property to a snake_case JSON key for Gson. Parceler makes the class
 * parcelable, and its companion class writes and reads the stored properties in a fixed order.
 */
package com.ralbelia.android.core.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class User {

    @SerializedName("accepted_policy_time")
    var acceptedPolicyTime: Int? = null
    @SerializedName("account_has_devices")
    var accountHasDevices: Boolean = false
    @SerializedName("account_id")
    var accountId: Int? = null
    @SerializedName("admin")
    var admin: Boolean = false
    @SerializedName("avatar_url")
    var avatarUrl: String? = null
    @SerializedName("can_add_social_profile")
    var canAddSocialProfile: Boolean = false
    @SerializedName("can_linkinbio")
    var canLinkinbio: Boolean = false
    @SerializedName("can_set_profile_permissions")
    var canSetProfilePermissions: Boolean = false
    @SerializedName("created_time")
    var createdTime: Int? = null
    @SerializedName("device_ids")
    var deviceIds: List<Int?> = listOf()
    @SerializedName("email")
    var email: String? = null
    @SerializedName("email_follow_up_notifications")
    var emailFollowUpNotifications: Boolean = false
    @SerializedName("facebook_token")
    var facebookToken: String? = null
    @SerializedName("facebook_uid")
    var facebookUid: String? = null
    @SerializedName("facebook_uid_count")
    var facebookUidCount: Int? = null
    @SerializedName("follow_up_push_notifications")
    var followUpPushNotifications: Boolean = false
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("is_account_owner")
    var isAccountOwner: Boolean = false
    @SerializedName("name")
    var name: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("permitted_social_profile_ids")
    var permittedSocialProfileIds: List<Int?> = listOf()
    @SerializedName("received_instagram_stories_education")
    var receivedInstagramStoriesEducation: Boolean = false
    @SerializedName("received_multi_image_education")
    var receivedMultiImageEducation: Boolean = false
    @SerializedName("received_regram_education")
    var receivedRegramEducation: Boolean = false
    @SerializedName("time_zone")
    var timeZone: String? = null
    /**
     * Computed from email rather than stored, so it is not written to the parcel, and both null
     * and an empty string count as absent.
     */
    val isEmailPresent: Boolean
        get() = !email.isNullOrEmpty()
}
