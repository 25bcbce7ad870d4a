/*
 * Adapts the raw post API to PostApiService. Each operation runs the API's Single on the
 * scheduler's new-thread scheduler, delivers the result on the main thread, and unwraps the
 * response into a Publishable. Numeric post ids are sent as strings, so 42 becomes "42".
 */
package me.draviza.latergramme.mvvm.services.post

import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.scheduler.RxScheduler
import com.ralbelia.android.core.services.post.PostApi
import com.ralbelia.android.core.services.post.PostApiService
import com.ralbelia.android.core.services.post.PostRequestBuilder
import io.reactivex.Single

class PostRequestManager(
        private val api: PostApi,
        private val rxScheduler: RxScheduler
) : PostApiService {

    override fun create(builder: PostRequestBuilder): Single<Publishable> {
        // Because map comes after observeOn, the unwrapping runs on the main thread. create reads
        // the response's post field, while get, update and delete read publishable.
        return api
                .create(builder.create())
                .subscribeOn(rxScheduler.newThread)
                .observeOn(rxScheduler.mainThread)
                .map { it.post }
    }

    override fun get(postId: Int): Single<Publishable> {
        return api
                .get(postId.toString())
                .subscribeOn(rxScheduler.newThread)
                .observeOn(rxScheduler.mainThread)
                .map { it.publishable }
    }

    override fun update(postId: Int, builder: PostRequestBuilder): Single<Publishable> {
        return api
                .edit(postId.toString(), builder.create())
                .subscribeOn(rxScheduler.newThread)
                .observeOn(rxScheduler.mainThread)
                .map { it.publishable }
    }

    override fun delete(postId: Int): Single<Publishable> {
        return api
                .delete(postId.toString())
                .subscribeOn(rxScheduler.newThread)
                .observeOn(rxScheduler.mainThread)
                .map { it.publishable }
    }
}
