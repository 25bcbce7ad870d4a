/*
 * Wraps the V2 Retrofit interface taken from V2ApiClient at construction, covering posts, groups,
 * social profiles, device links, config, push tokens and media. Each method only adapts its
 * arguments and forwards them, returning an unexecuted Call, so nothing is sent or cached here.
 * Most int IDs go through a conversion that sends the sentinel -1 as null; a few methods pass
 * their int straight through instead.
 */
package com.ralbelia.android.core.network.legacy.network.services;

import android.content.Context;

import com.ralbelia.android.core.models.responses.PostsResponseBody;
import com.ralbelia.android.core.network.legacy.network.requestmodels.FcmRequestParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.GetPostsRequestParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.MediaParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.PostParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.ConfigResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostedMediaResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfileBody;
import com.ralbelia.android.core.network.legacy.network.services.api.V2Api;
import com.ralbelia.android.core.network.legacy.network.services.clients.V2ApiClient;
import com.ralbelia.android.core.onboard.model.Groups;

import retrofit2.Call;

import okhttp3.ResponseBody;

public class V2ApiService {

    private final V2Api mV2Api;

    public V2ApiService(Context context) {
        mV2Api = V2ApiClient.getInstance(context).getV2Api();
    }

    private V2Api getV2Instance() {
        return mV2Api;
    }

    /**
     * -1 means no ID and becomes null; any other value, including 0 or other negatives, becomes
     * its decimal string, e.g. 42 gives "42" and -1 gives null.
     */
    private String getGramId(int gramId) {
        return (gramId == -1) ? null : String.valueOf(gramId);
    }

    /**
     * Same -1 to null rule as getGramId, applied to social profile IDs.
     */
    private String getSocialProfileId(int socialProfileId) {
        return (socialProfileId == -1) ? null : String.valueOf(socialProfileId);
    }

    /**
     * Same -1 to null rule, applied to device IDs.
     */
    private String getDeviceId(int deviceId) {
        return (deviceId == -1) ? null : String.valueOf(deviceId);
    }

    @Deprecated
    public Call<PostItemResponse> getPost(int gramId) {
        // Passes the int unconverted, unlike editPost, so -1 reaches the API as -1 rather than
        // null.
        return getV2Instance().getPost(gramId);
    }

    @Deprecated
    public Call<PostItemResponse> editPost(int gramId, PostParam body) {
        return getV2Instance().editPost(getGramId(gramId), body);
    }

    public Call<Groups> getGroups(String groupName) {
        return getV2Instance().getGroups(groupName);
    }

    public Call<PostItemResponse> markAsPosted(int gramId) {
        // The int goes through unconverted, with no -1 to null mapping.
        return getV2Instance().markAsPosted(gramId);
    }

    public Call<SocialProfileBody> getSocialProfileById(int socialProfileId) {
        return getV2Instance().getSocialProfileById(getSocialProfileId(socialProfileId));
    }

    public Call<PostsResponseBody> getPosts(
            GetPostsRequestParam getPostsRequestParam) {
        // A null max time stays null; otherwise it is sent as its string form, e.g. 1500 gives
        // "1500".
        String maxTime = (getPostsRequestParam.getMaxTime() == null) ? null :
                String.valueOf(getPostsRequestParam.getMaxTime());
        // This overload takes no limit, unlike the one used by
        // V2ObservableService.getPostsObservable.
        return getV2Instance().getPosts(
                getSocialProfileId(getPostsRequestParam.getSocialProfileId()),
                getPostsRequestParam.getType(),
                maxTime);
    }

    public Call<SocialProfileBody> updateSocialProfileAccessToken(int socialProfileId,
                                                                 String accessToken) {
        return getV2Instance().updateSocialProfileAccessToken(getSocialProfileId(socialProfileId),
                accessToken);
    }

    public Call<SocialProfileBody> refreshSocialProfile(int socialProfileId) {
        return getV2Instance().refreshSocialProfile(getSocialProfileId(socialProfileId));
    }

    public Call<ConfigResponse> fetchConfig() {
        return getV2Instance().getConfig();
    }

    public Call<ResponseBody> postDeviceSocialProfile(int socialProfileId, int deviceId) {
        // Both IDs use the -1 to null rule, so either one may be sent as null.
        return getV2Instance().postDeviceSocialProfile(getSocialProfileId(socialProfileId),
                getDeviceId(deviceId));
    }

    public Call<ResponseBody> deleteDeviceSocialProfile(int socialProfileId, int deviceId) {
        return getV2Instance().deleteDeviceSocialProfile(getSocialProfileId(socialProfileId),
                getDeviceId(deviceId));
    }

    public Call<ResponseBody> registerNewToken(FcmRequestParam fcmRequestParam) {
        // Every token registration sends the literal "self" as its first argument.
        return getV2Instance().registerNewToken("self", fcmRequestParam);
    }

    public Call<MediaItemResponse> submitMediaItem(MediaParam mediaParam) {
        return getV2Instance().submitMediaItem(mediaParam);
    }

    public Call<PostedMediaResponseBody> publishPost(int gramId, String gramParam) {
        // gramId is passed as a raw int, and gramParam as the string given.
        return getV2Instance().publishPost(gramId, gramParam);
    }
}
