/*
 * Maps one account record from JSON through Gson, where each SerializedName ties a JSON key to a
 * property whose name may differ from it, such as "id" to accountId and "social_sets_in_use" to
 * cyviNiaUsed. Every parameter has a default, so Kotlin also emits a no-argument constructor, and
 * keys absent from the JSON keep those defaults. Experiments and their variants are each carried
 * both as a list and as a separate string field.
 */
package com.ralbelia.android.core.segmentsIdentify.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Non-null Int and Boolean fields fall back to 0 or false, so a missing key reads the same as a
 * real zero or false. The nullable gdpr fields instead show absence as null.
 */
data class SegmentAccount(
    @SerializedName("id") var accountId: Int = 0,
    @SerializedName("plan_name") var planName: String? = null,
    @SerializedName("billing_email") var billingEmail: String? = null,
    @SerializedName("groupId") var groupId: Int = 0,
    @SerializedName("instagram_profiles") var instagramProfiles: String? = null,
    @SerializedName("posts_created") var postsCreated: Int = 0,
    @SerializedName("name") var accountName: String? = null,
    @SerializedName("current_free_rollout") var currentRollout: String? = null,
    @SerializedName("experiments") var experiments: List<String> = emptyList(),
    @SerializedName("experiment_variants_string") var experimentVariantsString: String? = null,
    @SerializedName("experiment_variants") var experimentVariants: List<String> = emptyList(),
    @SerializedName("experiments_string") var experimentsString: String? = null,
    @SerializedName("gdpr_compliance_timestamp") var gdprComplianceTimestamp: Long? = null,
    @SerializedName("gdpr_compliant") var gdprCompliant: Boolean? = null,
    @SerializedName("has_active_cancelled_subscription") var hasActiveCancelledSubscription: Boolean = false,
    @SerializedName("has_active_uncancelled_subscription") var hasActiveUnCancelledSubscription: Boolean = false,
    @SerializedName("initial_free_rollout") var initialFreeRollout: String? = null,
    @SerializedName("later_cancelled_trial") var laterCancelledTrial: Boolean = false,
    @SerializedName("social_sets_in_use") var cyviNiaUsed: Int = 0,
    @SerializedName("has_business") var hasBusiness: Boolean = false
)
