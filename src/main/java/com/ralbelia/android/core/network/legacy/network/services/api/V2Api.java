package com.ralbelia.android.core.network.legacy.network.services.api;

import com.ralbelia.android.core.models.responses.PostsResponseBody;
import com.ralbelia.android.core.network.legacy.network.requestmodels.FcmRequestParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.MediaParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.PostParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.ConfigResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostedMediaResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.SavedUsernamesResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfileBody;
import com.ralbelia.android.core.onboard.model.Groups;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This class defines Later V2 API resource paths needed by the android app
 */
public interface V2Api {

    /**
     * Returns the config.json file.
     *
     * @return ConfigResponse
     */
    @GET("config.json")
    retrofit2.Call<ConfigResponse> getConfig();

    /**
     * Retrieves the posts of a given social profile.
     *
     * @param accountId Laterapi social profile id
     * @param type      post type
     * @param maxTime   max_time cursor
     * @return PostsResponseBody
     */

    @GET("social_profiles/{social_profile_id}/posts")
    retrofit2.Call<PostsResponseBody> getPosts(@Path("social_profile_id") String accountId, @Query("type") String type, @Query("max_time") String maxTime);

    /**
     * Updates your Device's firebase cloud messaging registration token
     *
     * @param deviceId the device UUID
     * @param params   update body
     * @return ResponseBody
     */
    @PUT("devices/{device_id}")
    retrofit2.Call<ResponseBody> registerNewToken(@Path("device_id") String deviceId, @Body FcmRequestParam params);

    /**
     * Returns the groups available with the given authorization.
     *
     * @param authorization Authorization header value
     * @return Groups
     */
    @GET("groups")
    retrofit2.Call<Groups> getGroups(@Header("Authorization") String authorization);

    /**
     * Posts a single media item
     *
     * @param param media item params
     * @return MediaItemResponse
     */
    @POST("media_items")
    retrofit2.Call<MediaItemResponse> submitMediaItem(@Body MediaParam param);


    /**
     * Publishes a post.
     *
     * @param id      post id
     * @param caption caption of the gram
     * @return PostedMediaResponseBody
     */
    @POST("posts/{id}/publish")
    retrofit2.Call<PostedMediaResponseBody> publishPost(@Path("id") int id, @Query("gram[caption]") String caption);

    /**
     * Updates and edits a scheduled gram.
     *
     * @param id   the scheduled (non-draft) post id
     * @param param post params
     * @return PostItemResponse
     */
    @Deprecated
    @PATCH("grams/{id}")
    retrofit2.Call<PostItemResponse> editPost(@Path("id") String id, @Body PostParam param);

    /**
     * get a scheduled gram.
     *
     * @param postId the scheduled (non-draft) post id
     * @return PostItemResponse
     */
    @Deprecated
    @GET("grams/{id}")
    retrofit2.Call<PostItemResponse> getPost(@Path("id") int postId);

    /**
     * Marks a Gram as successfully posted.
     *
     * @param id  Gram id
     * @return PostItemResponse
     */
    @POST("grams/{id}/deliver")
    retrofit2.Call<PostItemResponse> markAsPosted(@Path("id") int id);

    /**
     * Arguments come social profile id first, device id second, which is the reverse of their
     * order in the path. Callers must follow the argument order.
     */
    @POST("devices/{device_id}/social_profiles/{social_profile_id}")
    retrofit2.Call<ResponseBody> postDeviceSocialProfile(@Path("social_profile_id") String socialId, @Path("device_id") String deviceUuid);

    /**
     * The new token is passed as the social_profile[token] parameter next to the id, not in a
     * request body.
     */
    @PUT("social_profiles/{social_profile_id}")
    retrofit2.Call<SocialProfileBody> updateSocialProfileAccessToken(@Path("social_profile_id") String socialId, @Query("social_profile[token]") String accessToken);

    /**
     * Only the profile id is sent; the refresh carries no body or other parameters.
     */
    @POST("social_profiles/{social_profile_id}/refresh_profile")
    retrofit2.Call<SocialProfileBody> refreshSocialProfile(@Path("social_profile_id") String socialProfileId);

    /**
     * Takes the same argument order as postDeviceSocialProfile: social profile id first, then
     * device id, unlike the path.
     */
    @DELETE("devices/{device_id}/social_profiles/{social_profile_id}")
    retrofit2.Call<ResponseBody> deleteDeviceSocialProfile(@Path("social_profile_id") String socialProfileId, @Path("device_id") String deviceId);

    /**
     * V2ApiObservable.getSocialProfileById targets the same path and response type. The two differ
     * only in their return wrapper.
     */
    @GET("social_profiles/{social_profile_id}")
    retrofit2.Call<SocialProfileBody> getSocialProfileById(@Path("social_profile_id") String socialProfileId);

    /**
     * Unlike the other social profile calls here, the id is an int and the path names it {id}, not
     * {social_profile_id}.
     */
    @GET("social_profiles/{id}/collected_usernames")
    retrofit2.Call<SavedUsernamesResponse> getSavedUserTags(@Path("id") int accountId);
}
