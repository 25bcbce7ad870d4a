/*
 * Turns app-level ids into the forms the V2 API takes and forwards each call, returning the API's
 * result wrapper for that request. An id of -1 becomes a null string and any other id its decimal
 * string. Some calls skip that mapping and pass the int straight through: publishPost, getPost and
 * markAsPosted. The API object is taken once in the constructor and no other state is kept, so
 * methods can be called in any order.
 */
package me.draviza.latergramme.network.services;

import android.content.Context;

import com.ralbelia.android.core.models.responses.PostsResponseBody;
import com.ralbelia.android.core.onboard.model.Groups;

import im.PlaybackIdle;

import me.draviza.latergramme.network.requestmodels.FcmRequestParam;
import me.draviza.latergramme.network.requestmodels.GetPostsRequestParam;
import me.draviza.latergramme.network.requestmodels.MediaParam;
import me.draviza.latergramme.network.requestmodels.PostParam;
import me.draviza.latergramme.network.responsemodels.ConfigResponse;
import me.draviza.latergramme.network.responsemodels.MediaItemResponse;
import me.draviza.latergramme.network.responsemodels.PostItemResponse;
import me.draviza.latergramme.network.responsemodels.PostedMediaResponseBody;
import me.draviza.latergramme.network.responsemodels.SocialProfileBody;
import me.draviza.latergramme.network.services.api.V2Api;
import me.draviza.latergramme.network.services.clients.V2ApiClient;

import nl.EmptyResponseBody;

public class V2ApiService {
    /**
     * Set once in the constructor from the V2 client; the context is passed on without a null
     * check.
     */
    private final V2Api mV2Api;

    public V2ApiService(Context context)
    {
        mV2Api = V2ApiClient.getInstance(context).getV2Api();
    }

    private V2Api getV2Instance() {
        return mV2Api;
    }

    /**
     * Example: 42 becomes "42", while -1 becomes null.
     */
    private String getSocialProfileId(int userAccountId) {
        return userAccountId == -1 ? null : String.valueOf(userAccountId);
    }

    /**
     * Same -1 to null mapping, applied to device ids.
     */
    private String getDeviceId(int userAccountId) {
        return userAccountId == -1 ? null : String.valueOf(userAccountId);
    }

    /**
     * Same -1 to null mapping, applied to post ids.
     */
    private String getGramId(int userAccountId) {
        return userAccountId == -1 ? null : String.valueOf(userAccountId);
    }

    public PlaybackIdle<PostsResponseBody> getPosts(GetPostsRequestParam request) {
        // maxTime is optional. When present it is sent as its string form, so a value of 1500
        // becomes "1500"; otherwise null is passed.
        String maxTime = request.getMaxTime() == null ? null : String.valueOf(request.getMaxTime());
        return getV2Instance().getPosts(getSocialProfileId(request.getSocialProfileId()), request.getType(), maxTime);
    }

    public PlaybackIdle<PostedMediaResponseBody> publishPost(int gramId, String status) {
        // The id is passed as an int, so -1 is sent as -1 rather than null.
        return getV2Instance().publishPost(gramId, status);
    }

    @Deprecated
    public PlaybackIdle<PostItemResponse> getPost(int gramId) {
        return getV2Instance().getPost(gramId);
    }

    @Deprecated
    public PlaybackIdle<PostItemResponse> editPost(int gramId, PostParam postParam) {
        // Unlike getPost, the id goes through the -1 mapping and travels as a string.
        return getV2Instance().editPost(getGramId(gramId), postParam);
    }

    public PlaybackIdle<PostItemResponse> markAsPosted(int gramId) {
        return getV2Instance().markAsPosted(gramId);
    }

    public PlaybackIdle<MediaItemResponse> submitMediaItem(MediaParam mediaParam) {
        return getV2Instance().submitMediaItem(mediaParam);
    }

    public PlaybackIdle<EmptyResponseBody> registerNewToken(FcmRequestParam fcmRequestParam) {
        // The first argument is always the literal "self"; only the token param varies.
        return getV2Instance().registerNewToken("self", fcmRequestParam);
    }

    public PlaybackIdle<SocialProfileBody> updateSocialProfileAccessToken(int socialProfileId, String accessToken) {
        return getV2Instance().updateSocialProfileAccessToken(getSocialProfileId(socialProfileId), accessToken);
    }

    public PlaybackIdle<EmptyResponseBody> deleteDeviceSocialProfile(int socialProfileId, int deviceId) {
        // Both ids go through the -1 mapping, so either one can be sent as null.
        return getV2Instance().deleteDeviceSocialProfile(getSocialProfileId(socialProfileId), getDeviceId(deviceId));
    }

    public PlaybackIdle<EmptyResponseBody> postDeviceSocialProfile(int socialProfileId, int deviceId) {
        // Mirrors deleteDeviceSocialProfile with the same id mapping for both ids.
        return getV2Instance().postDeviceSocialProfile(getSocialProfileId(socialProfileId), getDeviceId(deviceId));
    }

    public PlaybackIdle<ConfigResponse> fetchConfig() {
        return getV2Instance().getConfig();
    }

    public PlaybackIdle<SocialProfileBody> getSocialProfileById(int socialProfileId) {
        return getV2Instance().getSocialProfileById(getSocialProfileId(socialProfileId));
    }

    public PlaybackIdle<Groups> getGroups(String userId) {
        // userId is already a string and is passed unchanged.
        return getV2Instance().getGroups(userId);
    }

    public PlaybackIdle<SocialProfileBody> refreshSocialProfile(int socialProfileId) {
        return getV2Instance().refreshSocialProfile(getSocialProfileId(socialProfileId));
    }
}
