/*
 * Forwards mark-as-posted requests to a MarkAsPostedApi and returns its Observable unchanged,
 * including the null it returns once its context is gone.
 */
package me.draviza.latergramme.mvvm.publish.activities;

import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse;

import io.reactivex.Observable;

public class PublishRequestManager {

    private MarkAsPostedApi markAsPostedApi;

    public PublishRequestManager(MarkAsPostedApi api) {
        markAsPostedApi = api;
    }


    public Observable<PostItemResponse> markAsPosted(int postId) {
        return markAsPostedApi.markAsPosted(postId);
    }

}
