package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.presentables.Publishable
import oc.o_2

/**
 * Takes Int ids, while PostApi takes String ids in the path.
 */
interface PostApiService {
    fun create(builder: PostRequestBuilder): o_2<Publishable>
    fun get(postId: Int): o_2<Publishable>
    fun update(postId: Int, builder: PostRequestBuilder): o_2<Publishable>
    fun delete(postId: Int): o_2<Publishable>

}
