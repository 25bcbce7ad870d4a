/*
 * Holds a connected social account as the server describes it, filled from JSON by Gson through
 * the SerializedName keys and passed between components as a Parcelable. Most members simply
 * expose a field. The checks derive capabilities from a few of them: the platform type comes from
 * a case-insensitive match on the profile type, and business setup and auto-publishing combine
 * that type with the business flag, the business id or token, and the permission scope list. Only
 * the two token fields can be changed after creation. The parcel constructor must read every field
 * in the order writeToParcel writes it.
 */
package com.ralbelia.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Apart from its two token setters, state is set only by Gson, which fills the private fields
 * through their JSON names, or by the parcel constructor.
 */
public class SocialProfile implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("account_id")
    private int accountId;

    @SerializedName("uid")
    private String uid;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("name")
    private String name;

    @SerializedName("is_business")
    private boolean isBusiness;

    @SerializedName("business_account_token")
    private String businessAccountToken;

    @SerializedName("business_account_id")
    private String businessAccountId;

    @SerializedName("auto_publish_ready")
    private boolean autoPublishReady;

    /**
     * Scanned by hasContentPublishPermission; a null or empty array means no publish permission.
     */
    @SerializedName("additional_permission_scope")
    private String[] additionalPermissionScope;

    @SerializedName("contributor")
    private boolean contributor;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("url_name")
    private String urlName;

    @SerializedName("linkinbio_enabled")
    private boolean linkinbioEnabled;

    @SerializedName("default_link")
    private String defaultLink;

    @SerializedName("linkinbio_prompt")
    private String linkinbioPrompt;

    @SerializedName("linkinbio_hero_image")
    private boolean linkinbioHeroImage;

    @SerializedName("token")
    private String token;

    @SerializedName("profile_type")
    private String profileType;

    @SerializedName("instagram_token")
    private String instagramToken;

    @SerializedName("basic_display_token")
    private String basicDisplayToken;

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("display_nickname")
    private String displayNickname;

    @SerializedName("device_ids")
    private int[] deviceIds;

    @SerializedName("created_time")
    private long createdTime;

    // basic

    public SocialProfile() {}

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBasicDisplayToken() {
        return basicDisplayToken;
    }

    public String getBusinessAccountId() {
        return businessAccountId;
    }

    public String getBusinessAccountToken() {
        return businessAccountToken;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getDefaultLink() {
        return defaultLink;
    }

    /**
     * Returns the field's own array, so changes made by the caller show up in this profile.
     */
    public int[] getDeviceIds() {
        return deviceIds;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNickname() {
        return displayNickname;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public boolean getIsBusiness() {
        return isBusiness;
    }

    public String getLinkinbioPrompt() {
        return linkinbioPrompt;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUrlName() {
        return urlName;
    }

    /**
     * Still written to and read from the parcel even though marked deprecated.
     */
    @Deprecated
    public int getUserId() {
        return userId;
    }

    /**
     * True only for an Instagram profile flagged as business whose business id is non-null and
     * non-empty. For example, type "instagram", business true and id "" gives false.
     */
    public boolean hasBusinessAccountSetup() {
        return isInstagram() && isBusiness && businessAccountId != null && !businessAccountId.isEmpty();
    }

    /**
     * Requires all four conditions; the separate autoPublishReady field is not part of this
     * result.
     */
    public boolean isBusinessAutoPublishable() {
        return isInstagram() && isBusiness && hasBusinessAccountToken() && hasContentPublishPermission();
    }

    public boolean isContributor() {
        return contributor;
    }

    // <editor-fold desc="Checks">

    public boolean isCropLimit() {
        // The crop limit is tied to Instagram alone, so its result is the same as isInstagram.
        return isInstagram();
    }

    /**
     * Like the other platform checks, this calls equalsIgnoreCase on the profile type, so a null
     * type throws NullPointerException; "FACEBOOK" and "facebook" both match.
     */
    public boolean isFacebook() {
        return getProfileType().equalsIgnoreCase("Facebook");
    }

    public boolean isInstagram() {
        return getProfileType().equalsIgnoreCase("Instagram");
    }

    public boolean isLinkinbioEnabled() {
        return linkinbioEnabled;
    }

    public boolean isLinkinbioHeroImage() {
        return linkinbioHeroImage;
    }

    public boolean isPinterest() {
        return getProfileType().equalsIgnoreCase("Pinterest");
    }

    public boolean isTiktok() {
        return getProfileType().equalsIgnoreCase("Tiktok");
    }

    public boolean isTwitter() {
        return getProfileType().equalsIgnoreCase("Twitter");
    }

    // </editor-fold desc="Checks">

    // <editor-fold desc="Setters">

    public void setBasicDisplayToken(String basicDisplayToken) {
        // Only this token and the main token can be replaced after the profile is built.
        this.basicDisplayToken = basicDisplayToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // </editor-fold desc="Setters">

    // private methods

    private boolean hasBusinessAccountToken() {
        // Treats an empty token the same as a missing one.
        return businessAccountToken != null && !businessAccountToken.isEmpty();
    }

    /**
     * Does a linear scan that stops at the first match. For example, ["pages_show_list",
     * "INSTAGRAM_CONTENT_PUBLISH"] returns true on the second entry, because the match ignores
     * case.
     */
    private boolean hasContentPublishPermission() {
        boolean hasContentPublishPermission = false;

        if (additionalPermissionScope == null) {
            return false;
        }

        for (String permission : additionalPermissionScope) {
            // Null entries are skipped instead of throwing, so a scope list such as [null,
            // "instagram_content_publish"] still matches.
            if (permission != null && permission.equalsIgnoreCase("instagram_content_publish")) {
                hasContentPublishPermission = true;
                break;
            }
        }

        return hasContentPublishPermission;
    }

    // parcelable

    public static final Parcelable.Creator<SocialProfile> CREATOR = new Parcelable.Creator<SocialProfile>() {
        @Override
        public SocialProfile createFromParcel(Parcel source) {
            return new SocialProfile(source);
        }

        @Override
        public SocialProfile[] newArray(int size) {
            return new SocialProfile[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format, and the constructor below must follow it
        // exactly. Inserting a field means adding it at the same position in both methods.
        dest.writeInt(this.id);
        dest.writeString(this.nickname);
        dest.writeInt(this.accountId);
        dest.writeString(this.uid);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        // Parcel has no plain boolean write here, so each flag is stored as byte 1 or 0 and
        // restored by testing for a non-zero byte.
        dest.writeByte(this.isBusiness ? (byte) 1 : (byte) 0);
        dest.writeString(this.businessAccountToken);
        dest.writeString(this.businessAccountId);
        dest.writeByte(this.autoPublishReady ? (byte) 1 : (byte) 0);
        // writeStringArray and createStringArray keep a null array as null, so a profile with no
        // scope list still has none after the round trip.
        dest.writeStringArray(this.additionalPermissionScope);
        dest.writeByte(this.contributor ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName);
        dest.writeString(this.urlName);
        dest.writeByte(this.linkinbioEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.defaultLink);
        dest.writeString(this.linkinbioPrompt);
        dest.writeByte(this.linkinbioHeroImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        dest.writeString(this.profileType);
        dest.writeString(this.instagramToken);
        dest.writeString(this.basicDisplayToken);
        dest.writeInt(this.groupId);
        dest.writeString(this.displayNickname);
        dest.writeIntArray(this.deviceIds);
        dest.writeLong(this.createdTime);
    }

    /**
     * Reads each value back with the type it was written with, one for one. A mismatch in type or
     * order shifts every later field.
     */
    protected SocialProfile(Parcel in) {
        this.id = in.readInt();
        this.nickname = in.readString();
        this.accountId = in.readInt();
        this.uid = in.readString();
        this.avatarUrl = in.readString();
        this.userId = in.readInt();
        this.name = in.readString();
        this.isBusiness = in.readByte() != 0;
        this.businessAccountToken = in.readString();
        this.businessAccountId = in.readString();
        this.autoPublishReady = in.readByte() != 0;
        this.additionalPermissionScope = in.createStringArray();
        this.contributor = in.readByte() != 0;
        this.displayName = in.readString();
        this.urlName = in.readString();
        this.linkinbioEnabled = in.readByte() != 0;
        this.defaultLink = in.readString();
        this.linkinbioPrompt = in.readString();
        this.linkinbioHeroImage = in.readByte() != 0;
        this.token = in.readString();
        this.profileType = in.readString();
        this.instagramToken = in.readString();
        this.basicDisplayToken = in.readString();
        this.groupId = in.readInt();
        this.displayNickname = in.readString();
        // createIntArray rebuilds the array as a new one, so the restored profile does not share
        // its device id array with the original.
        this.deviceIds = in.createIntArray();
        this.createdTime = in.readLong();
    }
}
