package me.draviza.latergramme.mvvm.services.post

import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.scheduler.RxScheduler
import com.ralbelia.android.core.services.post.PostApi
import com.ralbelia.android.core.services.post.PostApiService
import com.ralbelia.android.core.services.post.PostRequestBuilder
import oc.o_2

class PostRequestManager(
        private val api: PostApi,
        private val rxScheduler: RxScheduler
) : PostApiService {

    /**
     * create takes `post` from its response, while get, update and delete take `publishable`.
     */
    override fun create(builder: PostRequestBuilder): o_2<Publishable> {
        // All four methods pass the same schedulers in the same order, newThread then mainThread,
        // so keep them matching.
        return api
                .create(builder.create())
                .n(rxScheduler.newThread)
                .i(rxScheduler.mainThread)
                .h { it.post }
    }

    override fun get(postId: Int): o_2<Publishable> {
        // The Int id is sent as its decimal string, so 42 becomes "42".
        return api
                .get(postId.toString())
                .n(rxScheduler.newThread)
                .i(rxScheduler.mainThread)
                .h { it.publishable }
    }

    override fun update(postId: Int, builder: PostRequestBuilder): o_2<Publishable> {
        return api
                .edit(postId.toString(), builder.create())
                .n(rxScheduler.newThread)
                .i(rxScheduler.mainThread)
                .h { it.publishable }
    }

    override fun delete(postId: Int): o_2<Publishable> {
        return api
                .delete(postId.toString())
                .n(rxScheduler.newThread)
                .i(rxScheduler.mainThread)
                .h { it.publishable }
    }
}
