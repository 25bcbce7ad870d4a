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

import qn.a_2;
import qn.b_2;
import qn.f_2;
import qn.i_2;
import qn.n_2;
import qn.o_2;
import qn.p_2;
import qn.s_2;
import qn.t_2;

/**
 * This class defines Later V2 API resource paths needed by the android app
 */
public interface V2Api {

    /**
     * Returns the config.json file.
     *
     * @return ConfigResponse
     */
    @f_2("config.json")
    nn.b_2<ConfigResponse> getConfig();

    /**
     * Retrieves the posts of a given social profile.
     *
     * @param accountId Laterapi social profile id
     * @param type      post type
     * @param maxTime   max_time cursor
     * @return PostsResponseBody
     */

    @f_2("social_profiles/{social_profile_id}/posts")
    nn.b_2<PostsResponseBody> getPosts(@s_2("social_profile_id") String accountId, @t_2("type") String type, @t_2("max_time") String maxTime);

    /**
     * Updates your Device's firebase cloud messaging registration token
     *
     * @param deviceId the device UUID
     * @param params   update body
     * @return ResponseBody
     */
    @p_2("devices/{device_id}")
    nn.b_2<ResponseBody> registerNewToken(@s_2("device_id") String deviceId, @a_2 FcmRequestParam params);

    /**
     * Returns the groups available with the given authorization.
     *
     * @param authorization Authorization header value
     * @return Groups
     */
    @f_2("groups")
    nn.b_2<Groups> getGroups(@i_2("Authorization") String authorization);

    /**
     * Posts a single media item
     *
     * @param param media item params
     * @return MediaItemResponse
     */
    @o_2("media_items")
    nn.b_2<MediaItemResponse> submitMediaItem(@a_2 MediaParam param);


    /**
     * Publishes a post.
     *
     * @param id      post id
     * @param caption caption of the gram
     * @return PostedMediaResponseBody
     */
    @o_2("posts/{id}/publish")
    nn.b_2<PostedMediaResponseBody> publishPost(@s_2("id") int id, @t_2("gram[caption]") String caption);

    /**
     * Updates and edits a scheduled gram.
     *
     * @param id   the scheduled (non-draft) post id
     * @param param post params
     * @return PostItemResponse
     */
    @Deprecated
    @n_2("grams/{id}")
    nn.b_2<PostItemResponse> editPost(@s_2("id") String id, @a_2 PostParam param);

    /**
     * get a scheduled gram.
     *
     * @param postId the scheduled (non-draft) post id
     * @return PostItemResponse
     */
    @Deprecated
    @f_2("grams/{id}")
    nn.b_2<PostItemResponse> getPost(@s_2("id") int postId);

    /**
     * Marks a Gram as successfully posted.
     *
     * @param id  Gram id
     * @return PostItemResponse
     */
    @o_2("grams/{id}/deliver")
    nn.b_2<PostItemResponse> markAsPosted(@s_2("id") int id);

    /**
     * Arguments come social profile id first, device id second, which is the reverse of their
     * order in the path. Callers must follow the argument order.
     */
    @o_2("devices/{device_id}/social_profiles/{social_profile_id}")
    nn.b_2<ResponseBody> postDeviceSocialProfile(@s_2("social_profile_id") String socialId, @s_2("device_id") String deviceUuid);

    /**
     * The new token is passed as the social_profile[token] parameter next to the id, not in a
     * request body.
     */
    @p_2("social_profiles/{social_profile_id}")
    nn.b_2<SocialProfileBody> updateSocialProfileAccessToken(@s_2("social_profile_id") String socialId, @t_2("social_profile[token]") String accessToken);

    /**
     * Only the profile id is sent; the refresh carries no body or other parameters.
     */
    @o_2("social_profiles/{social_profile_id}/refresh_profile")
    nn.b_2<SocialProfileBody> refreshSocialProfile(@s_2("social_profile_id") String socialProfileId);

    /**
     * Takes the same argument order as postDeviceSocialProfile: social profile id first, then
     * device id, unlike the path.
     */
    @b_2("devices/{device_id}/social_profiles/{social_profile_id}")
    nn.b_2<ResponseBody> deleteDeviceSocialProfile(@s_2("social_profile_id") String socialProfileId, @s_2("device_id") String deviceId);

    /**
     * V2ApiObservable.getSocialProfileById targets the same path and response type. The two differ
     * only in their return wrapper.
     */
    @f_2("social_profiles/{social_profile_id}")
    nn.b_2<SocialProfileBody> getSocialProfileById(@s_2("social_profile_id") String socialProfileId);

    /**
     * Unlike the other social profile calls here, the id is an int and the path names it {id}, not
     * {social_profile_id}.
     */
    @f_2("social_profiles/{id}/collected_usernames")
    nn.b_2<SavedUsernamesResponse> getSavedUserTags(@s_2("id") int accountId);
}
