/*
 * Saves a list of domain posts to the local data source, one platform per call. It checks the
 * kinds in a fixed order (Instagram, Pinterest, TikTok, Facebook, Twitter, LinkedIn) and saves
 * only the first kind that has any posts. Each post is mapped to its local model before the
 * matching save method is called. Posts of later kinds in the same list are not saved.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost

suspend fun PostRepositoryImpl.savePostList(postList: List<Post>) {

    // Example: a list of two Instagram posts and one TikTok post saves just the two Instagram
    // posts, because the TikTok check sits in the else branch and is never reached.
    var instagramPosts = postList.filterIsInstance<InstagramPost>()
    if (instagramPosts.isNotEmpty()) {
        val instagramPostLocalModelList = instagramPosts.map { instagramPost ->
            instagramPost.asInstagramPostLocalModel()
        }
        localDataSource.saveInstagramPostList(instagramPostLocalModelList)
    } else {

        val pinterestPosts = postList.filterIsInstance<PinterestPost>()
        if (pinterestPosts.isNotEmpty()) {
            val pinterestPostLocalModelList = pinterestPosts.map { pinterestPost ->
                pinterestPost.asPinterestPostLocalModel()
            }
            localDataSource.savePinterestPostList(pinterestPostLocalModelList)
        } else {

            val tiktokPosts = postList.filterIsInstance<TikTokPost>()
            if (tiktokPosts.isNotEmpty()) {
                val tiktokPostLocalModelList = tiktokPosts.map { tiktokPost ->
                    tiktokPost.asTikTokPostLocalModel()
                }
                localDataSource.saveTikTokPostList(tiktokPostLocalModelList)
            } else {

                val facebookPosts = postList.filterIsInstance<FacebookPost>()
                if (facebookPosts.isNotEmpty()) {
                    val facebookPostLocalModelList = facebookPosts.map { facebookPost ->
                        facebookPost.asFacebookPostLocalModel()
                    }
                    localDataSource.saveFacebookPostList(facebookPostLocalModelList)
                } else {

                    // Twitter and LinkedIn posts both map through asLocalModelWithPostMediaItems
                    // and share the generic savePostList, unlike the four kinds above, which each
                    // have their own save method.
                    val twitterPosts = postList.filterIsInstance<TwitterPost>()
                    if (twitterPosts.isNotEmpty()) {
                        val twitterPostLocalModelList = twitterPosts.map { twitterPost ->
                            twitterPost.asLocalModelWithPostMediaItems()
                        }
                        localDataSource.savePostList(twitterPostLocalModelList)
                    } else {

                        val linkedInPosts = postList.filterIsInstance<LinkedInPost>()
                        // If no post matches any of the six kinds, including an empty list, the
                        // function returns without calling the data source.
                        if (linkedInPosts.isNotEmpty()) {
                            val linkedInPostLocalModelList = linkedInPosts.map { linkedInPost ->
                                linkedInPost.asLocalModelWithPostMediaItems()
                            }
                            localDataSource.savePostList(linkedInPostLocalModelList)
                        }
                    }
                }

            }
        }
    }
}
