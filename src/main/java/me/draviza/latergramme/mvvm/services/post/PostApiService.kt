/*
 * Defines post operations in terms of builders and Int ids, and each returns a Publishable.
 * PostApi takes String ids, so an implementation must convert them.
 */
package me.draviza.latergramme.mvvm.services.post

import com.ralbelia.android.core.presentables.Publishable
import j9.p_2

interface PostApiService {
    fun create(builder: PostRequestBuilder): p_2<Publishable>

    fun get(postId: Int): p_2<Publishable>

    fun delete(postId: Int): p_2<Publishable>

    fun update(postId: Int, builder: PostRequestBuilder): p_2<Publishable>
}
