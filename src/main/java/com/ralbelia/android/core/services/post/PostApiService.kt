/*
 * Contract for post operations that take a request builder and Int ids and emit a Publishable.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.presentables.Publishable
import io.reactivex.Single

interface PostApiService {
    fun create(builder: PostRequestBuilder): Single<Publishable>
    fun get(postId: Int): Single<Publishable>
    fun update(postId: Int, builder: PostRequestBuilder): Single<Publishable>
    fun delete(postId: Int): Single<Publishable>

}
