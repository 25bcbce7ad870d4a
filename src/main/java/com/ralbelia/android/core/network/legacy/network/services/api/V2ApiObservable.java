package com.ralbelia.android.core.network.legacy.network.services.api;

import com.ralbelia.android.core.models.JwtToken;
import com.ralbelia.android.core.models.responses.PostsResponseBody;
import com.ralbelia.android.core.network.legacy.network.requestmodels.AddSocialProfileParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.MediaParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.PostParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.UpdatePasswordParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.ScheduledPosts;
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfileBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfilesResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.UserResponseBody;

import java.util.ArrayList;
import java.util.List;

import nn.s_2;

import oc.i_2;

import qn.a_2;
import qn.b_2;
import qn.f_2;
import qn.n_2;
import qn.o_2;
import qn.p_2;
import qn.t_2;

/**
 * This class defines the observable responses of available Later V2 API resource paths needed by the android app
 */
public interface V2ApiObservable {

    /**
     * Get Device Social Profiles
     * @param uuid device id
     */
    @f_2("devices/{device_id}/social_profiles")
    i_2<SocialProfilesResponseBody> getDeviceSocialProfiles(@qn.s_2("device_id") String uuid);

    /**
     * Get Device
     */
    @f_2("devices/me")
    i_2<AuthResponseBody> getDevice();


    // Account Calls
    @o_2("social_profiles")
    i_2<s_2<SocialProfileBody>> addSocialProfile(@a_2 AddSocialProfileParam param);

    /**
     * Each id goes into the ids[] parameter. The declared type is ArrayList, so a plain List will
     * not compile here.
     */
    @f_2("social_profiles")
    i_2<SocialProfilesResponseBody> getSocialProfiles(@t_2("ids[]")ArrayList<Integer> ids);
    /**
     * Takes the profile id as an int, while getSocialProfileById takes it as a String.
     */
    @p_2("social_profiles/{id}")
    i_2<s_2<SocialProfileBody>> updateSocialProfile(@qn.s_2("id") int socialProfileId, @a_2 AddSocialProfileParam param);


    /**
     * Uses the same grams/{id} path and String id as V2Api.editPost, for callers that use this
     * interface's return wrapper.
     */
    @Deprecated
    @p_2("grams/{id}")
    i_2<PostItemResponse> editPost(@qn.s_2("id") String id, @a_2 PostParam param);

    /**
     * Shares the grams path with getDraftPosts, so only the parameters decide which posts come
     * back: here group_id plus an ids[] list. groupId is a long, while post ids are Integers.
     */
    @f_2("grams")
    i_2<ScheduledPosts> getScheduledForPosts(@t_2("group_id")long groupId, @t_2("ids[]") List<Integer> postId);

    /**
     * Uses the same grams path as getScheduledForPosts but is selected by social_profile_id and
     * query_type. Both values are sent as the Strings given.
     */
    @f_2("grams")
    i_2<PostsResponseBody> getDraftPosts(@t_2("social_profile_id")String socialProfileId, @t_2("query_type")String query_type);

    /**
     * Update User Password
     * @param params update password params
     */
    @n_2("update_password")
    i_2<s_2<UserResponseBody>> updateEmailPassword(@a_2 UpdatePasswordParam params);

    /**
     * Get User accounts
     * @param userId user id
     */
    @f_2("users/{user_id}/accounts")
    i_2<s_2<AccountResponseBody>> getV2Account(@qn.s_2("user_id") int userId);

    /**
     * Updates a media item
     * @param mediaItemId id of the media item to update
     */
    @n_2("media_items/{media_item_id}")
    i_2<MediaItemResponse> updateMediaItem(@qn.s_2("media_item_id") String mediaItemId, @a_2 MediaParam param);

    /**
     * Deletes a media item
     * @param mediaItemId id of the media item to delete
     */
    @b_2("media_items/{id}")
    i_2<MediaItemResponse> deleteMedia(@qn.s_2("id") String mediaItemId);

    /**
     * Gets Media Item by id
     * @param mediaItemId id of the media item
     */
    @f_2("media_items/{id}")
    i_2<s_2<MediaItemResponse>> getMediaItem(@qn.s_2("id") String mediaItemId);

    /**
     * Gets a JWT token of the given type
     * @param type token type
     */
    @f_2("users/jwt")
    i_2<s_2<JwtToken>> authInstagramProxy(@t_2("type")String type);

    /**
     * Uses the same grams/{id} path and int id as V2Api.getPost.
     */
    @Deprecated
    @f_2("grams/{id}")
    i_2<PostItemResponse> getPost(@qn.s_2("id") int postId);

    /**
     * Retrieves the posts of a given social profile.
     * @param accountId Laterapi social profile id
     * @param next max_time cursor
     * @param limit maximum number of posts
     * @return PostsResponseBody
     */
    @f_2("social_profiles/{social_profile_id}/posts")
    i_2<PostsResponseBody> getPosts(@qn.s_2("social_profile_id") String accountId, @t_2("type") String type, @t_2("max_time") String next, @t_2("limit") String limit);

    /**
     * Duplicates V2Api.getSocialProfileById, so the two paths must be kept in step if either
     * changes.
     */
    @f_2("social_profiles/{social_profile_id}")
    i_2<SocialProfileBody> getSocialProfileById(@qn.s_2("social_profile_id") String socialProfileId);

}
