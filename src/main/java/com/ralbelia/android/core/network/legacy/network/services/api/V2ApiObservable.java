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

import retrofit2.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * This class defines the observable responses of available Later V2 API resource paths needed by the android app
 */
public interface V2ApiObservable {

    /**
     * Get Device Social Profiles
     * @param uuid device id
     */
    @GET("devices/{device_id}/social_profiles")
    Observable<SocialProfilesResponseBody> getDeviceSocialProfiles(@retrofit2.http.Path("device_id") String uuid);

    /**
     * Get Device
     */
    @GET("devices/me")
    Observable<AuthResponseBody> getDevice();


    // Account Calls
    @POST("social_profiles")
    Observable<Response<SocialProfileBody>> addSocialProfile(@Body AddSocialProfileParam param);

    /**
     * Each id goes into the ids[] parameter. The declared type is ArrayList, so a plain List will
     * not compile here.
     */
    @GET("social_profiles")
    Observable<SocialProfilesResponseBody> getSocialProfiles(@Query("ids[]")ArrayList<Integer> ids);
    /**
     * Takes the profile id as an int, while getSocialProfileById takes it as a String.
     */
    @PUT("social_profiles/{id}")
    Observable<Response<SocialProfileBody>> updateSocialProfile(@retrofit2.http.Path("id") int socialProfileId, @Body AddSocialProfileParam param);


    /**
     * Uses the same grams/{id} path and String id as V2Api.editPost, for callers that use this
     * interface's return wrapper.
     */
    @Deprecated
    @PUT("grams/{id}")
    Observable<PostItemResponse> editPost(@retrofit2.http.Path("id") String id, @Body PostParam param);

    /**
     * Shares the grams path with getDraftPosts, so only the parameters decide which posts come
     * back: here group_id plus an ids[] list. groupId is a long, while post ids are Integers.
     */
    @GET("grams")
    Observable<ScheduledPosts> getScheduledForPosts(@Query("group_id")long groupId, @Query("ids[]") List<Integer> postId);

    /**
     * Uses the same grams path as getScheduledForPosts but is selected by social_profile_id and
     * query_type. Both values are sent as the Strings given.
     */
    @GET("grams")
    Observable<PostsResponseBody> getDraftPosts(@Query("social_profile_id")String socialProfileId, @Query("query_type")String query_type);

    /**
     * Update User Password
     * @param params update password params
     */
    @PATCH("update_password")
    Observable<Response<UserResponseBody>> updateEmailPassword(@Body UpdatePasswordParam params);

    /**
     * Get User accounts
     * @param userId user id
     */
    @GET("users/{user_id}/accounts")
    Observable<Response<AccountResponseBody>> getV2Account(@retrofit2.http.Path("user_id") int userId);

    /**
     * Updates a media item
     * @param mediaItemId id of the media item to update
     */
    @PATCH("media_items/{media_item_id}")
    Observable<MediaItemResponse> updateMediaItem(@retrofit2.http.Path("media_item_id") String mediaItemId, @Body MediaParam param);

    /**
     * Deletes a media item
     * @param mediaItemId id of the media item to delete
     */
    @DELETE("media_items/{id}")
    Observable<MediaItemResponse> deleteMedia(@retrofit2.http.Path("id") String mediaItemId);

    /**
     * Gets Media Item by id
     * @param mediaItemId id of the media item
     */
    @GET("media_items/{id}")
    Observable<Response<MediaItemResponse>> getMediaItem(@retrofit2.http.Path("id") String mediaItemId);

    /**
     * Gets a JWT token of the given type
     * @param type token type
     */
    @GET("users/jwt")
    Observable<Response<JwtToken>> authInstagramProxy(@Query("type")String type);

    /**
     * Uses the same grams/{id} path and int id as V2Api.getPost.
     */
    @Deprecated
    @GET("grams/{id}")
    Observable<PostItemResponse> getPost(@retrofit2.http.Path("id") int postId);

    /**
     * Retrieves the posts of a given social profile.
     * @param accountId Laterapi social profile id
     * @param next max_time cursor
     * @param limit maximum number of posts
     * @return PostsResponseBody
     */
    @GET("social_profiles/{social_profile_id}/posts")
    Observable<PostsResponseBody> getPosts(@retrofit2.http.Path("social_profile_id") String accountId, @Query("type") String type, @Query("max_time") String next, @Query("limit") String limit);

    /**
     * Duplicates V2Api.getSocialProfileById, so the two paths must be kept in step if either
     * changes.
     */
    @GET("social_profiles/{social_profile_id}")
    Observable<SocialProfileBody> getSocialProfileById(@retrofit2.http.Path("social_profile_id") String socialProfileId);

}
