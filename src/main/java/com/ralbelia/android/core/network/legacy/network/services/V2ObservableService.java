/*
 * Mirrors V2ApiService for RxJava: it takes the observable V2 interface from V2ApiClient at
 * construction and returns that interface's Observables without subscribing, so a request starts
 * only when a caller subscribes. Methods that return Response-wrapped results let callers check
 * the HTTP status and headers as well as the body. ID handling is mixed: some int IDs use the -1
 * to null conversion, while others, and all String IDs and ID lists, pass through unchanged.
 */
package com.ralbelia.android.core.network.legacy.network.services;

import android.content.Context;

import com.ralbelia.android.core.draft.model.DraftPostListParam;
import com.ralbelia.android.core.models.JwtToken;
import com.ralbelia.android.core.models.responses.PostsResponseBody;
import com.ralbelia.android.core.network.legacy.network.requestmodels.AddSocialProfileParam;
import com.ralbelia.android.core.network.legacy.network.requestmodels.GetPostsRequestParam;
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
import com.ralbelia.android.core.network.legacy.network.services.api.V2ApiObservable;
import com.ralbelia.android.core.network.legacy.network.services.clients.V2ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;

/**
 * Wrapper over V2ApiObservable that returns Observable results.
 */
public class V2ObservableService {

    private final V2ApiObservable mV2ApiObservable;

    public V2ObservableService(Context context) {
        mV2ApiObservable = V2ApiClient.getInstance(context).getV2ApiObservable();
    }

    private V2ApiObservable getV2ObservableInstance() {
        return mV2ApiObservable;
    }

    /**
     * -1 becomes null and any other value its decimal string, e.g. 7 gives "7".
     */
    private String getGramId(int gramId) {
        return (gramId == -1) ? null : String.valueOf(gramId);
    }

    private String getSocialProfileId(int socialProfileId) {
        return (socialProfileId == -1) ? null : String.valueOf(socialProfileId);
    }

    private String getDeviceId(int deviceId) {
        return (deviceId == -1) ? null : String.valueOf(deviceId);
    }

    public Observable<PostItemResponse> getPostObservable(int gramId) {
        // The gram ID is sent as a raw int, without the -1 conversion used by editPostObservable.
        return getV2ObservableInstance().getPost(gramId);
    }

    public Observable<ScheduledPosts> getScheduledForPosts(int socialProfileId, List<Integer> postIds) {
        // socialProfileId and the postIds list are both forwarded unconverted.
        return getV2ObservableInstance().getScheduledForPosts(socialProfileId, postIds);
    }

    public Observable<PostsResponseBody> getScheduledPosts(int socialProfileId, String since, String till) {
        // The type is fixed to "scheduled", and since and till are forwarded as given through the
        // four-argument getPosts.
        return getV2ObservableInstance().getPosts(getSocialProfileId(socialProfileId),
                "scheduled", since, till);
    }

    @Deprecated
    public Observable<PostItemResponse> editPostObservable(int gramId, PostParam body) {
        return getV2ObservableInstance().editPost(getGramId(gramId), body);
    }

    public Observable<SocialProfileBody> getSocialProfileByIdObservable(int socialProfileId) {
        return getV2ObservableInstance().getSocialProfileById(getSocialProfileId(socialProfileId));
    }

    public Observable<PostsResponseBody> getPostsObservable(
            GetPostsRequestParam getPostsRequestParam) {
        // A null max time stays null; otherwise it is sent as its string form.
        String maxTime = (getPostsRequestParam.getMaxTime() != null) ? String.valueOf(getPostsRequestParam.getMaxTime()) : null;
        // Unlike V2ApiService.getPosts, this also sends the request's limit.
        return getV2ObservableInstance().getPosts(
                getSocialProfileId(getPostsRequestParam.getSocialProfileId()),
                getPostsRequestParam.getType(),
                maxTime,
                getPostsRequestParam.getLimit());
    }

    public Observable<PostsResponseBody> getDraftPostsObservable(
            DraftPostListParam draftPostListParam) {

        // Only the profile ID, converted by the -1 rule, and the type are sent.
        return getV2ObservableInstance().getDraftPosts(
                getSocialProfileId(draftPostListParam.getSocialProfileId()),
                draftPostListParam.getType());
    }

    public Observable<MediaItemResponse> updateMediaItemObservable(String gramId,
                                                            MediaParam mediaParam) {
        // Forwards to the same interface method as updateMediaItem below.
        return getV2ObservableInstance().updateMediaItem(gramId, mediaParam);
    }

    public Observable<MediaItemResponse> deleteMedia(final String mediaItemId) {
        return getV2ObservableInstance().deleteMedia(mediaItemId);
    }

    public Observable<Response<MediaItemResponse>> getMediaItem(String mediaId) {
        // The Response wrapper exposes the HTTP status as well as the body.
        return mV2ApiObservable.getMediaItem(mediaId);
    }

    public Observable<MediaItemResponse> updateMediaItem(String gramId, MediaParam mediaParam) {
        return mV2ApiObservable.updateMediaItem(gramId, mediaParam);
    }

    public Observable<SocialProfilesResponseBody> getSocialProfiles(ArrayList<Integer> socialProfileIds) {
        // The ID list is passed as is; an empty list is not checked here.
        return mV2ApiObservable.getSocialProfiles(socialProfileIds);
    }

    public Observable<SocialProfilesResponseBody> getSocialProfileForDevice(final int deviceId) {
        // The device ID uses the -1 to null rule.
        return mV2ApiObservable.getDeviceSocialProfiles(getDeviceId(deviceId));
    }

    public Observable<Response<SocialProfileBody>> updateSocialProfile(final int socialProfileId, AddSocialProfileParam addSocialProfileParam) {
        // socialProfileId is a raw int here, unlike getSocialProfileByIdObservable, which converts
        // -1 to null.
        return mV2ApiObservable.updateSocialProfile(socialProfileId, addSocialProfileParam);
    }

    public Observable<AuthResponseBody> getDevice() {
        // Emits an AuthResponseBody, so subscribers can call filterInstagramProfile on the result.
        return mV2ApiObservable.getDevice();
    }


    public Observable<Response<UserResponseBody>> updateEmailPassword(final UpdatePasswordParam updatePasswordParam) {
        return mV2ApiObservable.updateEmailPassword(updatePasswordParam);
    }

    public Observable<Response<AccountResponseBody>> getV2Account(final int currentAccountId) {
        // The account ID is sent as a raw int.
        return mV2ApiObservable.getV2Account(currentAccountId);
    }

    public Observable<Response<JwtToken>> authInstagramProxy() {
        // Callers supply no arguments; a fixed identifier string is always sent.
        return mV2ApiObservable.authInstagramProxy("jolteon_ig_proxy");
    }

    public Observable<Response<SocialProfileBody>> addSocialProfile(AddSocialProfileParam addSocialProfileParam) {
        // The result is Response-wrapped, so a failed add can be told apart by its HTTP status.
        return mV2ApiObservable.addSocialProfile(addSocialProfileParam);
    }

}
