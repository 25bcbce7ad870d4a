/*
 * Holds one connected social account as the app's Gson- and Parcel-mapped model, and converts it
 * to and from the platform-specific domain models. The profileType string drives the isX checks,
 * and postType and the business and auto-publish checks build on those. Instances are parcelled
 * through writeToParcel and rebuilt by the protected Parcel constructor, which must read fields in
 * exactly the order they are written. setLegacySocialProfile fills a flat instance from a domain
 * profile, and the asXDomainModel methods go the other way, each passing the shared fields plus
 * the ones its platform adds.
 */
package com.ralbelia.android.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.post.PostType;
import com.ralbelia.android.core.socialProfile.LinkedinProfileType;
import com.ralbelia.android.core.socialProfile.SocialProfileType;
import com.ralbelia.android.core.socialProfile.domain.model.CommonSocialProfileData;
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile;
import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile;
import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile;
import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Identity for equals and hashCode rests only on accountId, id and uid; tokens, names and every
 * other field play no part in equality or hashing.
 */
public class SocialProfile implements Parcelable {
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "nickname")
    private String nickname;
    @SerializedName(value = "account_id")
    private int accountId; //identify the account of the profile
    @SerializedName(value = "uid")
    private String uid;
    @SerializedName(value = "avatar_url")
    private String avatarUrl;
    @SerializedName(value = "user_id")
    private int userId;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "account_type")
    private String accountType;
    @SerializedName(value = "is_business")
    private boolean isBusiness;
    @SerializedName(value = "business_account_token")
    private String businessAccountToken;
    @SerializedName(value = "business_account_id")
    private String businessAccountId;
    @SerializedName(value = "auto_publish_ready")
    private boolean autoPublishReady;
    /**
     * Scope names are matched case-insensitively by hasContentPublishPermission; a null or empty
     * array means no publish permission.
     */
    @SerializedName(value = "additional_permission_scope")
    private String[] additionalPermissionScope;
    @SerializedName(value = "contributor")
    private boolean contributor;
    @SerializedName(value = "display_name")
    private String displayName;
    @SerializedName(value = "linkinbio_enabled")
    private boolean linkinbioEnabled;
    @SerializedName(value = "default_link")
    private String defaultLink;
    @SerializedName(value = "linkinbio_prompt")
    private String linkinbioPrompt;
    @SerializedName(value = "linkinbio_hero_image")
    private boolean linkinbioHeroImage;
    @SerializedName(value = "token")
    private String token;
    /**
     * Compared case-insensitively against platform names by the isX methods, which call
     * equalsIgnoreCase on it, so it must be set before any of them runs.
     */
    @SerializedName(value = "profile_type")
    private String profileType;
    @SerializedName(value = "instagram_token")
    private String instagramToken;
    @SerializedName(value = "basic_display_token")
    private String basicDisplayToken;
    @SerializedName(value = "group_id")
    private int groupId;
    @SerializedName(value = "display_nickname")
    private String displayNickname;
    @SerializedName(value = "device_ids")
    private int[] deviceIds;
    @SerializedName(value = "created_time")
    private long createdTime;
    @SerializedName(value = "linkedin_profile_type")
    private String linkedinProfileType;
    @SerializedName(value = "token_expires_time")
    private long tokenExpiresTime;
    /**
     * Read from the JSON key social_identity_id even though the field is called socialSetId; it is
     * 0 when the domain model supplies none.
     */
    @SerializedName(value = "social_identity_id")
    private long socialSetId;
    /**
     * Holds the raw underscore-separated value; getIndustry returns a title-cased form, and
     * asInstagramSocialProfileDomainModel passes that formatted form on.
     */
    @SerializedName(value = "industry")
    private String industry;
    @SerializedName(value = "tiktok_account_type")
    private String tiktokAccountType;
    /**
     * Any non-empty value marks the profile expired through isProfileExpired, and each
     * asXDomainModel method passes that result on.
     */
    @SerializedName(value = "credential_refresh_error")
    private String credentialRefreshError;

    /**
     * Gson fills this field from either linkinbio_slug or url_name in incoming JSON and uses
     * linkinbio_slug when writing.
     */
    @SerializedName(alternate = { "url_name" }, value = "linkinbio_slug")
    private String linkinbioSlug;

    /**
     * Boxed so it can hold null; it is parcelled with writeValue and readValue, which keep null,
     * and it starts as false on any instance built by the no-arg constructor.
     */
    @SerializedName("bttp_v2_eligible")
    private Boolean bttpV2eligible = false;

    /**
     * Used by Gson and by callers that fill an instance through setLegacySocialProfile; every
     * field starts at its Java default except bttpV2eligible.
     */
    public SocialProfile() {
    }

    /**
     * Parcelable factory the platform calls to rebuild instances; it delegates to the protected
     * Parcel constructor, so the field order there decides what is read.
     */
    public static final Creator<SocialProfile> CREATOR = new Creator<SocialProfile>() {
        @Override
        public SocialProfile createFromParcel(Parcel in) {
            return new SocialProfile(in);
        }

        @Override
        public SocialProfile[] newArray(int size) {
            return new SocialProfile[size];
        }
    };

    /**
     * a method to determine this profile is in which profile group
     *
     * @return enum profile type info
     */
    public PostType postType() {
        // Checks run in this order and the first match wins; a profileType naming none of the six
        // platforms, such as "Snapchat", yields null, so callers must handle that.
        if (isInstagram()) {
            return PostType.INSTAGRAM;

        } else if (isFacebook()) {
            return PostType.FACEBOOK;

        } else if (isTiktok()) {
            return PostType.TIKTOK;

        } else if (isPinterest()) {
            return PostType.PINTEREST;

        } else if (isTwitter()) {
            return PostType.TWITTER;

        } else if (isLinkedin()) {
            return PostType.LINKEDIN;
        }
        return null;
    }

    /**
     * Helper method to check whether social profile is Instagram business account or not
     *
     * @return boolean
     */
    public boolean hasBusinessAccountSetup() {
        // All four conditions must hold: an Instagram profile with isBusiness true and a non-empty
        // businessAccountId. A Facebook profile with the same fields set still returns false.
        return isInstagram() && isBusiness && businessAccountId != null && !businessAccountId.isEmpty();
    }

    /**
     * Helper method to check whether social profile is Tiktok business account or not
     *
     * @return boolean
     */
    public boolean hasTikTokBusinessSetup() {
        // Same shape as hasBusinessAccountSetup, but it is keyed on the token rather than the id
        // and applies only to TikTok profiles.
        return isTiktok() && isBusiness && businessAccountToken != null && !businessAccountToken.isEmpty();
    }

    /**
     * A helper function to check if an Instagram Business profile is
     * Auto Publish ready.
     */
    public boolean isBusinessAutoPublishable() {
        // Requires both a non-empty businessAccountToken and an instagram_content_publish entry in
        // additionalPermissionScope; the autoPublishReady flag from the server is not consulted.
        return isInstagram() && isBusiness && hasBusinessAccountToken() && hasContentPublishPermission();
    }

    public String getLinkinbioSlug() {
        return linkinbioSlug;
    }

    public String getLinkedinProfileType() {
        return linkedinProfileType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public boolean isPinterest() {
        // equalsIgnoreCase makes "PINTEREST" and "pinterest" both match; the other isX methods
        // follow the same rule for their own platform names.
        return getProfileType().equalsIgnoreCase("Pinterest");
    }

    public boolean isTiktok() {
        return getProfileType().equalsIgnoreCase("Tiktok");
    }

    public boolean isInstagram() {
        return getProfileType().equalsIgnoreCase("Instagram");
    }

    public boolean isFacebook() {
        return getProfileType().equalsIgnoreCase("Facebook");
    }

    public boolean isTwitter() {
        return getProfileType().equalsIgnoreCase("Twitter");
    }

    public boolean isLinkedin() {
        return getProfileType().equalsIgnoreCase("Linkedin");
    }

    /**
     * A helper function to check if the profile
     * has a business account token.
     */
    private boolean hasBusinessAccountToken() {
        return businessAccountToken != null && !businessAccountToken.isEmpty();
    }

    /**
     * A helper function to check if an Instagram profile
     * has content publish permission.
     */
    private boolean hasContentPublishPermission() {
        // A missing scope list is read as no permission rather than as an error.
        if (additionalPermissionScope == null) {
            return false;
        }
        for (String scope : additionalPermissionScope) {
            // Null entries are skipped, and the match ignores case, so INSTAGRAM_CONTENT_PUBLISH
            // also counts.
            if (scope != null && scope.equalsIgnoreCase("instagram_content_publish")) {
                return true;
            }
        }
        return false;
    }

    public String getIndustry() {

        // Null and empty both give an empty string, so callers never receive null from this
        // getter.
        if (industry == null || industry.isEmpty()) {
            return "";
        }
        // Splits on underscores and capitalises only the first character of each part, leaving the
        // rest as is. For example, "health_and_beauty" becomes "Health And Beauty" and "fOO_bar"
        // becomes "FOO Bar"; split drops trailing empty parts, so "retail_" becomes "Retail".
        String[] industries = industry.split("_");
        String result = "";
        for (int i = 0; i < industries.length; i++) {
            result += Character.toUpperCase(industries[i].charAt(0)) + industries[i].substring(1);
            // A space goes between parts but not after the last one.
            if (i < industries.length - 1) {
                result += " ";
            }
        }
        return result;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Deprecated
    public int getUserId() {
        return userId;
    }

    public String getDisplayNickname() {
        return displayNickname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getToken() {
        return token;
    }

    public String getBasicDisplayToken() {
        return basicDisplayToken;
    }

    public boolean getIsBusiness() { return isBusiness; };

    public String getBusinessAccountToken() {
        return businessAccountToken;
    }

    public String getBusinessAccountId() {
        return businessAccountId;
    }

    public String getDefaultLink() {
        return defaultLink;
    }

    public boolean isLinkinbioEnabled() {
        return linkinbioEnabled;
    }

    public boolean isLinkinbioHeroImage() {
        return linkinbioHeroImage;
    }

    public String getLinkinbioPrompt() {
        return linkinbioPrompt;
    }

    public int[] getDeviceIds() {
        return deviceIds;
    }

    public int getId() {
        return id;
    }

    /**
     * a method to determine whether this profile is creator or not
     *
     * @return boolean
     */
    public boolean isCreator() {
        // A null accountType means the profile is not a creator; otherwise the match on
        // MEDIA_CREATOR ignores case.
        if (accountType == null) return false;
        else return accountType.equalsIgnoreCase("MEDIA_CREATOR");
    }

    /**
     * a method to check whether crop limits apply to this profile
     *
     * @return boolean
     */
    public boolean isCropLimit() {
        // Tied purely to the platform: every Instagram profile reports crop limits, whatever its
        // account type.
        return isInstagram();
    }

    /**
     * Returns true if the Social Profile is a Contributor else false
     *
     * @return boolean
     */
    public boolean isContributor() {
        return contributor;
    }

    public boolean isProfileExpired() {
        // Expired means the server sent a non-empty credential refresh error; both null and ""
        // count as not expired.
        return credentialRefreshError != null && !credentialRefreshError.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Requires an exact class match, so a subclass instance never equals a plain SocialProfile
        // even with the same ids; uid is compared null-aware through Objects.equals.
        if (obj.getClass() == this.getClass()) {
            SocialProfile profile = (SocialProfile) obj;
            return profile.accountId == this.accountId
                    && profile.id == this.id && Objects.equals(profile.uid, this.uid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal profiles always produce
        // equal hash codes.
        return Objects.hash(accountId, id, uid);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field on one side but not the other shifts every later read.
     */
    protected SocialProfile(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        accountId = in.readInt();
        uid = in.readString();
        avatarUrl = in.readString();
        userId = in.readInt();
        name = in.readString();
        accountType = in.readString();
        // Booleans travel as a single byte, and any non-zero byte is read as true.
        isBusiness = in.readByte() != 0;
        businessAccountToken = in.readString();
        businessAccountId = in.readString();
        autoPublishReady = in.readByte() != 0;
        // createStringArray and createIntArray restore a null array as null, matching
        // writeStringArray and writeIntArray.
        additionalPermissionScope = in.createStringArray();
        contributor = in.readByte() != 0;
        displayName = in.readString();
        linkinbioEnabled = in.readByte() != 0;
        defaultLink = in.readString();
        linkinbioPrompt = in.readString();
        linkinbioHeroImage = in.readByte() != 0;
        token = in.readString();
        profileType = in.readString();
        instagramToken = in.readString();
        basicDisplayToken = in.readString();
        groupId = in.readInt();
        displayNickname = in.readString();
        deviceIds = in.createIntArray();
        createdTime = in.readLong();
        linkedinProfileType = in.readString();
        // linkinbioSlug sits after linkedinProfileType here and in writeToParcel, not where the
        // field is declared, so both sides must stay aligned.
        linkinbioSlug = in.readString();
        tokenExpiresTime = in.readLong();
        socialSetId = in.readLong();
        industry = in.readString();
        tiktokAccountType = in.readString();
        credentialRefreshError = in.readString();
        // readValue returns the boxed Boolean or null, mirroring the writeValue call on the write
        // side.
        bttpV2eligible = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; the flags argument is not
        // used.
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeInt(accountId);
        dest.writeString(uid);
        dest.writeString(avatarUrl);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(accountType);
        dest.writeByte((byte) (isBusiness ? 1 : 0));
        dest.writeString(businessAccountToken);
        dest.writeString(businessAccountId);
        dest.writeByte((byte) (autoPublishReady ? 1 : 0));
        dest.writeStringArray(additionalPermissionScope);
        dest.writeByte((byte) (contributor ? 1 : 0));
        dest.writeString(displayName);
        dest.writeByte((byte) (linkinbioEnabled ? 1 : 0));
        dest.writeString(defaultLink);
        dest.writeString(linkinbioPrompt);
        dest.writeByte((byte) (linkinbioHeroImage ? 1 : 0));
        dest.writeString(token);
        dest.writeString(profileType);
        dest.writeString(instagramToken);
        dest.writeString(basicDisplayToken);
        dest.writeInt(groupId);
        dest.writeString(displayNickname);
        dest.writeIntArray(deviceIds);
        dest.writeLong(createdTime);
        dest.writeString(linkedinProfileType);
        dest.writeString(linkinbioSlug);
        dest.writeLong(tokenExpiresTime);
        dest.writeLong(socialSetId);
        dest.writeString(industry);
        dest.writeString(tiktokAccountType);
        dest.writeString(credentialRefreshError);
        // writeValue tags the value's type, so a null Boolean survives the round trip.
        dest.writeValue(bttpV2eligible);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBasicDisplayToken(String basicDisplayToken) {
        this.basicDisplayToken = basicDisplayToken;
    }

    @Override
    public String toString() {
        // Lists most fields for logging; credentialRefreshError and bttpV2eligible are not
        // included.
        final StringBuilder sb = new StringBuilder("");
        sb.append("SocialProfile{");
        sb.append("id=").append(id);
        sb.append(", accountId=").append(accountId);
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", userId=").append(userId);
        sb.append(", groupId=").append(groupId);
        sb.append(", avatarUrl='").append(avatarUrl).append('\'');
        sb.append(", profileType='").append(profileType).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", displayNickname='").append(displayNickname).append('\'');
        sb.append(", linkinbioSlug='").append(linkinbioSlug).append('\'');
        sb.append(", accountType='").append(accountType).append('\'');
        sb.append(", isBusiness=").append(isBusiness);
        sb.append(", businessAccountId='").append(businessAccountId).append('\'');
        sb.append(", businessAccountToken='").append(businessAccountToken).append('\'');
        sb.append(", industry='").append(industry).append('\'');
        sb.append(", autoPublishReady=").append(autoPublishReady);
        sb.append(", additionalPermissionScope=").append(Arrays.toString(additionalPermissionScope));
        sb.append(", contributor=").append(contributor);
        sb.append(", linkinbioEnabled=").append(linkinbioEnabled);
        sb.append(", defaultLink='").append(defaultLink).append('\'');
        sb.append(", linkinbioPrompt='").append(linkinbioPrompt).append('\'');
        sb.append(", linkinbioHeroImage=").append(linkinbioHeroImage);
        sb.append(", token='").append(token).append('\'');
        sb.append(", instagramToken='").append(instagramToken).append('\'');
        sb.append(", deviceIds=").append(Arrays.toString(deviceIds));
        sb.append(", createdTime=").append(createdTime);
        sb.append(", basicDisplayToken='").append(basicDisplayToken).append('\'');
        sb.append(", linkedinProfileType='").append(linkedinProfileType).append('\'');
        sb.append(", tokenExpiresTime=").append(tokenExpiresTime);
        sb.append(", socialSetId=").append(socialSetId);
        sb.append(", tiktokAccountType='").append(tiktokAccountType).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Fills and returns the socialProfile argument, not this, from a domain profile: shared fields
     * first, then the extras of whichever platform subclass profile is. Long ids are narrowed to
     * int, and fields that no branch sets keep whatever the target already held; instagramToken
     * and credentialRefreshError, for example, are never written here.
     */
    public SocialProfile setLegacySocialProfile(com.ralbelia.android.core.socialProfile.domain.model.SocialProfile profile, SocialProfile socialProfile) {
        socialProfile.id = (int) profile.getId();
        socialProfile.accountId = (int) profile.getAccountId();
        socialProfile.avatarUrl = profile.getAvatarUrl();
        socialProfile.createdTime = profile.getCreatedTime();
        // A null expiry or social set id becomes 0, because the target fields are primitives.
        socialProfile.tokenExpiresTime = profile.getTokenExpiresTime() == null ? 0 : profile.getTokenExpiresTime();
        socialProfile.displayName = profile.getDisplayName();
        // displayNickname is taken from the domain display name, so both fields end up equal.
        socialProfile.displayNickname = profile.getDisplayName();
        socialProfile.groupId = (int) profile.getGroupId();
        socialProfile.name = profile.getName();
        socialProfile.nickname = profile.getNickname();
        // Stores the string form of the domain profile type, which the isX checks then compare
        // case-insensitively.
        socialProfile.profileType = profile.getProfileType().toString();
        socialProfile.token = profile.getToken();
        socialProfile.uid = profile.getUid();
        socialProfile.socialSetId = profile.getSocialSetId() != null ? profile.getSocialSetId() : 0;
        // Only the Instagram branch carries the business, permission, link-in-bio and device
        // fields; the other platforms copy just their own one or two extras.
        if (profile instanceof InstagramSocialProfile) {
            InstagramSocialProfile instagramSocialProfile = (InstagramSocialProfile) profile;
            socialProfile.accountType = instagramSocialProfile.getAccountType();
            socialProfile.additionalPermissionScope = convertAdditionalPermissionScopeToStringArray(instagramSocialProfile.getAdditionalPermissionScope());
            socialProfile.industry = instagramSocialProfile.getIndustry();
            // Each boxed Boolean getter is read as false when it returns null, since the target
            // fields are primitive.
            socialProfile.autoPublishReady = instagramSocialProfile.isAutoPublishReady() != null && instagramSocialProfile.isAutoPublishReady();
            socialProfile.basicDisplayToken = instagramSocialProfile.getBasicDisplayToken();
            socialProfile.businessAccountToken = instagramSocialProfile.getBusinessAccountToken();
            socialProfile.businessAccountId = instagramSocialProfile.getBusinessAccountId();
            socialProfile.contributor = instagramSocialProfile.getContributor() != null && instagramSocialProfile.getContributor();
            socialProfile.defaultLink = instagramSocialProfile.getDefaultLink();
            // Device ids come back from the domain model as longs and are narrowed to int here.
            socialProfile.deviceIds = convertDeviceIdsArrayListToIntArray(instagramSocialProfile.getDeviceIds());
            socialProfile.isBusiness = instagramSocialProfile.isBusiness() != null && instagramSocialProfile.isBusiness();
            socialProfile.linkinbioEnabled = instagramSocialProfile.getLinkinBioEnabled() != null && instagramSocialProfile.getLinkinBioEnabled();
            socialProfile.linkinbioHeroImage = instagramSocialProfile.getLinkinbioHeroImage() != null && instagramSocialProfile.getLinkinbioHeroImage();
            socialProfile.linkinbioPrompt = instagramSocialProfile.getLinkinbioPrompt();
            socialProfile.linkinbioSlug = instagramSocialProfile.getLinkinBioSlug();
        } else if (profile instanceof LinkedInSocialProfile) {
            socialProfile.linkedinProfileType = ((LinkedInSocialProfile) profile).getLinkedInProfileType().toString();
        } else if (profile instanceof PinterestSocialProfile) {
            socialProfile.isBusiness = ((PinterestSocialProfile) profile).isBusiness() != null && ((PinterestSocialProfile) profile).isBusiness();
        } else if (profile instanceof TikTokSocialProfile) {
            socialProfile.linkinbioEnabled = ((TikTokSocialProfile) profile).getLinkinBioEnabled() != null && ((TikTokSocialProfile) profile).getLinkinBioEnabled();
            socialProfile.deviceIds = convertDeviceIdsArrayListToIntArray(((TikTokSocialProfile) profile).getDeviceIds());
        }
        return socialProfile;
    }

    /**
     * Inverse of convertAdditionalPermissionScopeToStringArray, used for the domain model; a null
     * array stays null rather than becoming an empty list.
     */
    private ArrayList<String> convertAdditionalPermissionScopeArray(String[] array) {
        if (array != null) {
            return new ArrayList<>(Arrays.asList(array));
        }
        return null;
    }

    /**
     * Copies element by element; null in gives null out, and an empty list gives a zero-length
     * array.
     */
    private String[] convertAdditionalPermissionScopeToStringArray(ArrayList<String> array) {
        if (array == null) return null;
        String[] returnArray = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            returnArray[i] = array.get(i);
        }
        return returnArray;
    }

    /**
     * Widens each int id to long for the domain model; null stays null, and an empty array gives
     * an empty list.
     */
    private ArrayList<Long> convertDeviceIdsArray(int[] array) {
        if (array != null) {
            ArrayList<Long> deviceIds = new ArrayList<>();
            for (int deviceId : array) {
                deviceIds.add((long) deviceId);
            }
            return deviceIds;
        }
        return null;
    }

    private int[] convertDeviceIdsArrayListToIntArray(ArrayList<Long> array) {
        if (array == null) return null;
        int[] returnArray = new int[array.size()];
        for (int i = 0; i < array.size(); i++) {
            // Narrowing keeps only the low 32 bits, so an id of 4294967297 comes back as 1.
            returnArray[i] = (int) array.get(i).longValue();
        }
        return returnArray;
    }

    public com.ralbelia.android.core.socialProfile.domain.model.SocialProfile asDomainModel() {
        // Builds the platform-neutral model from the shared fields only; the profile type string
        // is mapped through SocialProfileType.Companion.fromString, and expiry is derived from
        // credentialRefreshError.
        return new CommonSocialProfileData(id, accountId, avatarUrl, createdTime, tokenExpiresTime, displayName, displayNickname, groupId, name, nickname, SocialProfileType.Companion.fromString(profileType), token, uid, socialSetId, isProfileExpired());
    }

    public com.ralbelia.android.core.socialProfile.domain.model.SocialProfile asInstagramSocialProfileDomainModel() {
        // Passes the title-cased industry from getIndustry rather than the raw value, so running
        // setLegacySocialProfile on the result stores the formatted text. Scopes and device ids
        // are handed over as newly built lists, not as the arrays themselves.
        return new InstagramSocialProfile(id, accountId, avatarUrl, createdTime, tokenExpiresTime, displayName, displayNickname, groupId, name, nickname, SocialProfileType.Companion.fromString(profileType), token, uid, socialSetId, isProfileExpired(), accountType, convertAdditionalPermissionScopeArray(additionalPermissionScope), getIndustry(), autoPublishReady, basicDisplayToken, businessAccountToken, businessAccountId, contributor, defaultLink, convertDeviceIdsArray(deviceIds), isBusiness, linkinbioEnabled, linkinbioHeroImage, linkinbioPrompt, linkinbioSlug, bttpV2eligible, true);
    }

    public com.ralbelia.android.core.socialProfile.domain.model.SocialProfile asLinkedInSocialProfileDomainModel() {
        // Adds only the LinkedIn profile type, parsed from its stored string through
        // LinkedinProfileType.Companion.fromString.
        return new LinkedInSocialProfile(id, accountId, avatarUrl, createdTime, tokenExpiresTime, displayName, displayNickname, groupId, name, nickname, SocialProfileType.Companion.fromString(profileType), token, uid, socialSetId, isProfileExpired(), LinkedinProfileType.Companion.fromString(linkedinProfileType));
    }

    public com.ralbelia.android.core.socialProfile.domain.model.SocialProfile asPinterestSocialProfileDomainModel() {
        // Adds only isBusiness to the shared fields.
        return new PinterestSocialProfile(id, accountId, avatarUrl, createdTime, tokenExpiresTime, displayName, displayNickname, groupId, name, nickname, SocialProfileType.Companion.fromString(profileType), token, uid, socialSetId, isProfileExpired(), isBusiness);
    }

    public com.ralbelia.android.core.socialProfile.domain.model.SocialProfile asTikTokSocialProfileDomainModel() {
        // Adds the device ids, widened into a list, and the link-in-bio flag; the business token
        // and id fields are not passed to the TikTok model.
        return new TikTokSocialProfile(id, accountId, avatarUrl, createdTime, tokenExpiresTime, displayName, displayNickname, groupId, name, nickname, SocialProfileType.Companion.fromString(profileType), token, uid, socialSetId, isProfileExpired(), convertDeviceIdsArray(deviceIds), linkinbioEnabled);
    }
}
