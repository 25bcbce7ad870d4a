/*
 * Describes the v2 endpoints that V2ApiClient binds under its api/v2/ base URL, so each relative
 * path here resolves against that prefix. Every method returns a j_2. Methods whose type argument
 * is Response also expose the HTTP status and headers, while the rest carry only the parsed body.
 * Path placeholders are filled from the arguments, and filters travel as query values.
 */
package me.draviza.latergramme.network.services.api;

import com.ralbelia.android.core.models.JwtToken;
import com.ralbelia.android.core.models.responses.PostsResponseBody;

import retrofit2.Response;

import j9.j_2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import me.draviza.latergramme.network.requestmodels.AddSocialProfileParam;
import me.draviza.latergramme.network.requestmodels.MediaParam;
import me.draviza.latergramme.network.requestmodels.PostParam;
import me.draviza.latergramme.network.requestmodels.UpdatePasswordParam;
import me.draviza.latergramme.network.responsemodels.AccountResponseBody;
import me.draviza.latergramme.network.responsemodels.AuthResponseBody;
import me.draviza.latergramme.network.responsemodels.MediaItemResponse;
import me.draviza.latergramme.network.responsemodels.PostItemResponse;
import me.draviza.latergramme.network.responsemodels.ScheduledPosts;
import me.draviza.latergramme.network.responsemodels.SocialProfileBody;
import me.draviza.latergramme.network.responsemodels.SocialProfilesResponseBody;
import me.draviza.latergramme.network.responsemodels.UserResponseBody;

public interface V2ApiObservable {
    @DELETE("media_items/{id}")
    j_2<MediaItemResponse> deleteMedia(@Path("id") String id);

    @PUT("grams/{id}")
    @Deprecated
    j_2<PostItemResponse> editPost(@Path("id") String id, @Body PostParam postParam);

    @GET("devices/me")
    j_2<AuthResponseBody> getDevice();

    @GET("devices/{device_id}/social_profiles")
    j_2<SocialProfilesResponseBody> getDeviceSocialProfiles(@Path("device_id") String deviceId);

    /**
     * The Response wrapper lets callers check the status code before reading the body, which
     * Retrofit leaves null on a non-2xx reply.
     */
    @GET("media_items/{id}")
    j_2<Response<MediaItemResponse>> getMediaItem(@Path("id") String id);

    @GET("grams/{id}")
    @Deprecated
    j_2<PostItemResponse> getPost(@Path("id") int id);

    /**
     * marker is sent as max_time and limit travels as a string. Retrofit drops any of type, marker
     * or limit that is null, so a call can leave unwanted filters out by passing null.
     */
    @GET("social_profiles/{social_profile_id}/posts")
    j_2<PostsResponseBody> getPosts(
            @Path("social_profile_id") String profileId,
            @Query("type") String type,
            @Query("max_time") String marker,
            @Query("limit") String limit
    );

    @GET("social_profiles/{social_profile_id}")
    j_2<SocialProfileBody> getSocialProfileById(@Path("social_profile_id") String socialProfileId);

    /**
     * Retrofit adds one ids[] parameter per list element in order, so ids 3 and 7 give two ids[]
     * entries, and an empty list adds none.
     */
    @GET("social_profiles")
    j_2<SocialProfilesResponseBody> getSocialProfiles(@Query("ids[]") ArrayList<Integer> ids);

    /**
     * This uses the same grams path as getDraftPosts but filters by group_id, which receives
     * profileId, plus repeated ids[] values.
     */
    @GET("grams")
    j_2<ScheduledPosts> getScheduledForPosts(@Query("group_id") long profileId, @Query("ids[]") List<Integer> ids);

    @GET("users/{user_id}/accounts")
    j_2<Response<AccountResponseBody>> getV2Account(@Path("user_id") int userId);

    @GET("grams")
    j_2<PostsResponseBody> getDraftPosts(@Query("social_profile_id") String socialProfileId, @Query("query_type") String queryType);

    @PATCH("update_password")
    j_2<Response<UserResponseBody>> updateEmailPassword(@Body UpdatePasswordParam updatePasswordParam);

    @PATCH("media_items/{media_item_id}")
    j_2<MediaItemResponse> updateMediaItem(
            @Path("media_item_id") String mediaItemId,
            @Body MediaParam parameters
    );

    /**
     * s becomes the type query value. The Response wrapper lets the caller check the status before
     * reading the JwtToken.
     */
    @GET("users/jwt")
    j_2<Response<JwtToken>> authInstagramProxy(
            @Query("type") String s
    );

    @POST("social_profiles")
    j_2<Response<SocialProfileBody>> addSocialProfile(@Body AddSocialProfileParam param);

    /**
     * Unlike getSocialProfileById, the id here is an int path segment. It reuses the same
     * AddSocialProfileParam body as addSocialProfile.
     */
    @PUT("social_profiles/{id}")
    j_2<Response<SocialProfileBody>> updateSocialProfile(@Path("id") int id, @Body AddSocialProfileParam param);
}
