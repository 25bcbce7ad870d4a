/*
 * Forwards V2 calls that return Observables, some wrapped in ApiResult. Before each call it maps
 * an id of -1 to a null string and any other id to its decimal string. The API object comes once
 * from the V2 client and no other state is kept, so the methods can be called in any order. Some
 * methods pass ids through unchanged, such as getPostObservable, getScheduledForPosts,
 * updateSocialProfile and getV2Account.
 */
package me.draviza.latergramme.network.services;

import android.content.Context;

import com.ralbelia.android.core.models.JwtToken;
import com.ralbelia.android.core.models.responses.PostsResponseBody;

import im.ApiResult;

import j9.Observable;

import java.util.ArrayList;
import java.util.List;

import me.draviza.latergramme.network.requestmodels.AddSocialProfileParam;
import me.draviza.latergramme.network.requestmodels.GetPostsRequestParam;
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
import me.draviza.latergramme.network.services.api.V2ApiObservable;
import me.draviza.latergramme.network.services.clients.V2ApiClient;

import zg.DraftPostsRequestParam;

public class V2ObservableService {
    /**
     * Taken from the same V2ApiClient that V2ApiService uses, through getV2ApiObservable.
     */
    private final V2ApiObservable mV2ApiObservable;

    public V2ObservableService(Context context)
    {
        mV2ApiObservable = V2ApiClient.getInstance(context).getV2ApiObservable();
    }

    private V2ApiObservable getV2ObservableInstance() {
        return mV2ApiObservable;
    }

    /**
     * Example: 7 becomes "7", while -1 becomes null.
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

    public Observable<SocialProfileBody> getSocialProfileByIdObservable(int socialProfileId) {
        return getV2ObservableInstance().getSocialProfileById(getSocialProfileId(socialProfileId));
    }

    public Observable<MediaItemResponse> updateMediaItem(String id, MediaParam mediaParam) {
        return getV2ObservableInstance().updateMediaItem(id, mediaParam);
    }

    public Observable<MediaItemResponse> updateMediaItemObservable(String id, MediaParam mediaParam) {
        // Makes exactly the same call as updateMediaItem above.
        return getV2ObservableInstance().updateMediaItem(id, mediaParam);
    }

    public Observable<PostsResponseBody> getPostsObservable(GetPostsRequestParam request) {
        String maxTime = request.getMaxTime() == null ? null : String.valueOf(request.getMaxTime());
        // Unlike V2ApiService.getPosts, this also passes the request's limit.
        return getV2ObservableInstance().getPosts(getSocialProfileId(request.getSocialProfileId()), request.getType(), maxTime, request.getLimit());
    }

    public Observable<PostsResponseBody> getScheduledPosts(int socialId, String minTime, String maxTime) {
        // The type is fixed to "scheduled". minTime and maxTime are passed as given and may be
        // null.
        return getV2ObservableInstance().getPosts(getSocialProfileId(socialId), "scheduled", minTime, maxTime);
    }

    public Observable<PostsResponseBody> getDraftPostsObservable(DraftPostsRequestParam request) {
        // Drafts use a separate API call that takes the mapped profile id and the request's type.
        return getV2ObservableInstance().getDraftPosts(getSocialProfileId(request.getSocialProfileId()), request.getType());
    }

    public Observable<PostItemResponse> getPostObservable(int gramId) {
        return getV2ObservableInstance().getPost(gramId);
    }

    @Deprecated
    public Observable<PostItemResponse> editPostObservable(int gramId, PostParam postParam) {
        // Here the id is mapped, while getPostObservable above sends the int as is.
        return getV2ObservableInstance().editPost(getGramId(gramId), postParam);
    }

    public Observable<MediaItemResponse> deleteMedia(String id) {
        return getV2ObservableInstance().deleteMedia(id);
    }

    public Observable<SocialProfilesResponseBody> getSocialProfileForDevice(int deviceId) {
        // The device id is mapped, so -1 is sent as null.
        return getV2ObservableInstance().getDeviceSocialProfiles(getDeviceId(deviceId));
    }

    public Observable<SocialProfilesResponseBody> getSocialProfiles(ArrayList<Integer> socialProfileIds) {
        // The list of ids is sent as given, with no -1 mapping.
        return getV2ObservableInstance().getSocialProfiles(socialProfileIds);
    }

    public Observable<AuthResponseBody> getDevice() {
        // The device reply reuses AuthResponseBody, so helpers such as filterInstagramProfile
        // apply to its profiles.
        return getV2ObservableInstance().getDevice();
    }

    public Observable<ScheduledPosts> getScheduledForPosts(int deviceId, List<Integer> postIds) {
        // deviceId is not mapped here, unlike in getSocialProfileForDevice, so -1 is sent as -1.
        return getV2ObservableInstance().getScheduledForPosts(deviceId, postIds);
    }

    public Observable<ApiResult<SocialProfileBody>> updateSocialProfile(int socialProfileId, AddSocialProfileParam request) {
        // The profile id is passed as an int without mapping; the reply comes wrapped in
        // ApiResult.
        return getV2ObservableInstance().updateSocialProfile(socialProfileId, request);
    }

    public Observable<ApiResult<UserResponseBody>> updateEmailPassword(UpdatePasswordParam request) {
        return getV2ObservableInstance().updateEmailPassword(request);
    }

    public Observable<ApiResult<AccountResponseBody>> getV2Account(int accountId) {
        return getV2ObservableInstance().getV2Account(accountId);
    }

    public Observable<ApiResult<SocialProfileBody>> addSocialProfile(AddSocialProfileParam request) {
        return getV2ObservableInstance().addSocialProfile(request);
    }

    public Observable<ApiResult<JwtToken>> authInstagramProxy() {
        // Passes a fixed identifier string that callers cannot choose.
        return getV2ObservableInstance().authInstagramProxy("jolteon_ig_proxy");
    }

    public Observable<ApiResult<MediaItemResponse>> getMediaItem(String mediaItemId) {
        // The media item id is a string and is sent unchanged.
        return getV2ObservableInstance().getMediaItem(mediaItemId);
    }
}
