/*
 * Declares the remote calls that create, read, edit and delete posts on the grams paths, each
 * returning its response wrapped in p_2.
 */
package me.draviza.latergramme.mvvm.services.post

import j9.p_2
import lm.a_2
import lm.b_2
import lm.f_2
import lm.o_2
import lm.s_2
import me.draviza.latergramme.network.responsemodels.PostItemResponse

interface PostApi {
    @o_2("grams")
    fun create(
        @a_2 param: PostRequestParam
    ): p_2<ComposeResponse>

    /**
     * The String id fills the {id} segment of the path, and edit also sends a whole
     * PostRequestParam as its body.
     */
    @f_2("grams/{id}")
    fun get(@s_2("id") postId: String): p_2<PostItemResponse>

    @lm.p_2("grams/{id}")
    fun edit(@s_2("id") id: String, @a_2 param: PostRequestParam): p_2<PostItemResponse>

    @b_2("grams/{id}")
    fun delete(@s_2("id") id: String): p_2<PostItemResponse>
}
