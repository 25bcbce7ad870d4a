/*
 * Declares a Room data-access interface for locally stored posts: the posts table, per-platform
 * tables for Facebook, Pinterest, Instagram and TikTok, media items, Instagram user tags,
 * croppables and link-in-bio links. Queries match post_id against arguments named as local ids and
 * posts.id against remote ids, and getPostLocalId and getPostId translate between the two. Room
 * generates every body: Flow methods re-emit whenever a table they read changes, suspend methods
 * run once off the caller's thread, and the few plain-return methods block the calling thread.
 */
package com.ralbelia.android.core.post.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal
import com.ralbelia.android.core.post.local.entity.CroppableEntity
import com.ralbelia.android.core.post.local.entity.DraftPostEntityData
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.InstagramLocationLocal
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags
import kotlinx.coroutines.flow.Flow

@Dao
interface PostDao {

    /**
     *  Delete
     */
    @Query("DELETE FROM posts")
    suspend fun deleteAllLocalPosts()

    /**
     * Removes only posts rows for this profile; this statement does not touch the platform, media,
     * tag or link tables.
     */
    @Query("DELETE FROM posts WHERE social_profile_id = :socialProfileId")
    suspend fun deleteLocalPostWithSocialProfile(socialProfileId: Long)

    /**
     * Deletes the rows with social_profile_id 0, the same set that getDraftPostEntityData,
     * getInstagramList and getPinterestList read from.
     */
    @Query("DELETE FROM posts WHERE social_profile_id = 0")
    suspend fun deletePostWithNoSocialProfile()

    /**
     * Matches post_id, so pass the local key; a remote id here would delete whichever post has
     * that value as its local key.
     */
    @Query("DELETE FROM posts WHERE post_id = :postLocalId")
    suspend fun deletePost(postLocalId: Long)

    /**
     * Clears every tag of one media item; running it before deleteMediaItem leaves no user_tags
     * row referring to the removed item.
     */
    @Query("DELETE FROM user_tags WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun deleteInstagramUserTagByPostMediaLocalId(postMediaItemLocalId: Long)

    @Query("DELETE FROM post_media_items WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun deleteMediaItem(postMediaItemLocalId: Long)

    @Query("DELETE FROM user_tags where id = :id")
    suspend fun deleteUserTagById(id: Long)

    /**
     * Empties the whole croppables table for all posts, unlike getCroppables, which reads one
     * post.
     */
    @Query("DELETE FROM croppables")
    suspend fun deleteCroppables()

    /**
     * Removes every link of one post; deleteLinkinBioPostDataLink below removes a single link by
     * its local id.
     */
    @Query("DELETE FROM linkin_bio_post_links WHERE post_local_id = :postLocalId")
    suspend fun deleteAllLinkinBioPostDataLinks(postLocalId: Long)

    /**
     * Takes the local id; getLinkinBioPostDataLinkLocalId turns a remote link_id into it.
     */
    @Query("DELETE FROM linkin_bio_post_links WHERE id = :linkLocalId")
    suspend fun deleteLinkinBioPostDataLink(linkLocalId: Long)

    /**
     *  Insert
     */

    @Insert
    suspend fun insertPostData(post: PostEntity): Long

    /**
     * Returns no id; the row is tied to its post only through the post_id carried in the entity.
     */
    @Insert
    suspend fun insertPinterestPostData(post: PinterestPostEntity)

    @Insert
    suspend fun insertFacebookPostData(post: FacebookPostEntity)

    /**
     * A second insert with the same primary key throws, as Room's default conflict strategy is
     * ABORT; use updateInstagramPost for an existing row.
     */
    @Insert
    suspend fun insertInstagramPostData(post: InstagramPostEntity)

    @Insert
    suspend fun insertTikTokPostData(post: TikTokPostEntity)

    /**
     * Returns the SQLite rowid of the new row, which equals post_media_item_id when that column is
     * the integer primary key.
     */
    @Insert
    suspend fun insertPostMediaItemData(postMediaItem: PostMediaItemEntity): Long

    @Insert
    suspend fun insertPostMediaItemUserTagData(postUserTag: InstagramPostUserTagEntity)

    @Insert
    suspend fun insertCroppable(croppable: CroppableEntity)

    @Insert
    suspend fun insertLinkinBioPostDataLink(link: LinkinBioPostDataLinkEntity)

    /**
     * Wraps one call to insertPostMediaItemUserTagData in a Room transaction; with a single insert
     * it behaves like that call, and any statements added here would commit or roll back together.
     */
    @Transaction
    suspend fun insertPostMediaItemWithUserTag(postUserTag: InstagramPostUserTagEntity) {
        insertPostMediaItemUserTagData(postUserTag)
    }

    /**
     * Room matches the row by primary key; if none matches, nothing changes and no error is
     * raised.
     */
    @Update
    suspend fun updateLinkinBioPostDataLink(link: LinkinBioPostDataLinkEntity)

    /**
     *  Update
     */
    @Update
    suspend fun updatePost(postEntity: PostEntity)

    /**
     * Rewrites every column of the matched media item, whereas the narrower UPDATE queries below
     * change single columns such as alttext or thumb_offset.
     */
    @Update
    suspend fun updatePostMediaItem(postMediaItemEntity: PostMediaItemEntity)

    @Update
    suspend fun updatePinterestPost(pinterestPostEntity: PinterestPostEntity)

    @Update
    suspend fun updateFacebookPost(facebookPostEntity: FacebookPostEntity)

    /**
     * Overwrites all columns of the Instagram row, so values set through
     * updateInstagramPostFirstComment and similar queries are lost unless the passed entity
     * carries them.
     */
    @Update
    suspend fun updateInstagramPost(instagramPostEntity: InstagramPostEntity)

    @Update
    suspend fun updateTikTokPost(tikTokPostEntity: TikTokPostEntity)

    @Update
    suspend fun updateInstagramUserTag(userTag: InstagramPostUserTagEntity)

    /**
     *  Get
     */

    @Query("SELECT * FROM posts WHERE social_profile_id = :socialProfileId AND post_status = :postStatus")
    fun getPostList(socialProfileId: Long, postStatus: Int): kotlinx.coroutines.flow.Flow<List<PostWithMediaItems>>

    /**
     * Starts from the facebook_post_data row and fills the post and media through the returned
     * type, so a post with no Facebook row yields no result here.
     */
    @Query("SELECT * FROM facebook_post_data WHERE facebook_post_data.post_id = :postLocalId")
    fun getFacebookPostData(postLocalId: Long): Flow<PostAndFacebookPostWithMediaItems>

    @Query("SELECT * FROM pinterest_post_data WHERE post_id = :postLocalId")
    fun getPinterestPostData(postLocalId: Long): Flow<PostAndPinterestPostWithMediaItems>

    @Query("SELECT * FROM instagram_post_data WHERE post_id = :postLocalId")
    fun getInstagramPostData(postLocalId: Long): Flow<PostAndInstagramPostWithMediaItems>

    /**
     * Reads from posts, so it works whatever the platform of the post.
     */
    @Query("SELECT * FROM posts WHERE post_id = :postLocalId")
    fun getPostData(postLocalId: Long): Flow<PostWithMediaItems>

    /**
     * Emits a fresh list whenever post_media_items changes, and an empty list when the post has no
     * media.
     */
    @Query("SELECT * from post_media_items WHERE post_id = :postLocalId")
    fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItemEntity>>

    /**
     * Overload with no filter: a one-shot snapshot of every media item across all posts.
     */
    @Query("SELECT * from post_media_items")
    suspend fun getPostMediaItemList(): List<PostMediaItemEntity>

    @Query("SELECT * FROM post_media_items WHERE post_media_item_id = :postMediaItemLocalId")
    fun getPostMediaItemWithUserTagList(postMediaItemLocalId: Long): Flow<PostMediaItemWithUserTags>

    @Query("SELECT * FROM post_media_items WHERE post_id = :postLocalId")
    fun getListPostMediaItemWithUserTagList(postLocalId: Long): Flow<List<PostMediaItemWithUserTags>>

    /**
     * Neither suspend nor Flow, so Room runs it on the calling thread; returns null when no post
     * has this local key.
     */
    @Query("SELECT * FROM posts where post_id = :postLocalId")
    fun getPostWithMediaItems(postLocalId: Long): PostWithMediaItems?

    @Query("SELECT * FROM posts WHERE post_id = :postLocalId")
    suspend fun getPostEntity(postLocalId: Long): PostEntity

    /**
     * Translates a remote id into the local key; null when no stored post carries that remote id.
     */
    @Query("SELECT post_id FROM posts WHERE id = :postId")
    suspend fun getPostLocalId(postId: Long): Long?

    @Query("SELECT id FROM posts WHERE post_id = :postLocalId")
    suspend fun getPostId(postLocalId: Long): Long?

    @Query("SELECT * FROM posts WHERE post_status = 0 OR post_status = 7")
    suspend fun getLocalPostListData(): List<DraftPostEntityData>

    /**
     * Returns whole PostEntity rows, not bare ids, for the given status, and blocks the calling
     * thread.
     */
    @Query("SELECT * from posts WHERE post_status = :postStatus")
    fun getPostLocalIdsWithPostType(postStatus: Int): List<PostEntity>

    /**
     * Room expands the array into one placeholder per element; an empty array matches no rows and
     * emits an empty list.
     */
    @Query("SELECT * FROM post_media_items WHERE post_media_items.media_localId IN (:mediaLocalIds)")
    fun getMediaListByIds(mediaLocalIds: LongArray): Flow<List<MediaInfoLocal>>

    @Query("SELECT post_status FROM posts WHERE post_id = :postLocalId")
    suspend fun getPostStatus(postLocalId: Long): Int?

    @Query("SELECT isDraft FROM posts WHERE post_id = :postLocalId")
    suspend fun getPostDraftBoolean(postLocalId: Long): Boolean?

    @Query("SELECT caption FROM posts WHERE post_id = :postLocalId")
    suspend fun getPostCaption(postLocalId: Long): String

    /**
     * The subquery keeps each pair of a profile-0 post with status 0 or 7 and one of its media
     * items; the outer join repeats a pair once per post_media_items row sharing its
     * media_localId, and DISTINCT folds those repeats. Example: posts 5 and 9 both using media 42
     * give four joined rows, reduced to two.
     */
    @Query("SELECT DISTINCT instagram_post.* FROM (" +
            "SELECT posts.*, post_media_items.media_localId " +
            "FROM posts, post_media_items " +
            "WHERE social_profile_id = 0" +
            " AND (posts.post_status = 0 OR posts.post_status = 7)" +
            " AND (posts.post_id = post_media_items.post_id)" +
            ") AS instagram_post, post_media_items " +
            "WHERE (instagram_post.media_localId = post_media_items.media_localId)")
    suspend fun getInstagramList(): List<InstagramPostEntity>

    /**
     * Same query as getInstagramList; the alias pinterest_post_data hides the table of that name,
     * so every column comes from posts plus media_localId.
     */
    @Query("SELECT DISTINCT pinterest_post_data.* FROM (" +
            "SELECT posts.*, post_media_items.media_localId " +
            "FROM posts, post_media_items " +
            "WHERE social_profile_id = 0" +
            " AND (posts.post_status = 0 OR posts.post_status = 7)" +
            " AND (posts.post_id = post_media_items.post_id)" +
            ") AS pinterest_post_data, post_media_items " +
            "WHERE (pinterest_post_data.media_localId = post_media_items.media_localId)")
    suspend fun getPinterestList(): List<PinterestPostEntity>

    /**
     * An inner join gives one row per pair of draft post and media item, so a post with no media
     * items never appears; the aliases rename media columns to the names DraftPostEntityData
     * reads, for example media_localId becomes local_data_filepath.
     */
    @Transaction
    @Query("""
    SELECT 
        posts.*, 
        post_media_items.media_localId as local_data_filepath, 
        post_media_items.caption as local_data_caption, 
        post_media_items.allActiveHashtags as allActiveHashtags, 
        post_media_items.instaOrTiktokHashtags as instaOrTiktokHashtags, 
        post_media_items.pinterestOrTwitterHashtags as pinterestOrTwitterHashtags, 
        post_media_items.crop_aspect_ratio as aspect_ratio 
    FROM 
        posts 
        INNER JOIN post_media_items ON posts.post_id = post_media_items.post_id 
    WHERE 
        posts.social_profile_id = 0 
        AND (posts.post_status = 0 OR posts.post_status = 7) 
    ORDER BY 
        posts.post_id, 
        post_media_items.media_type DESC
""")
    /**
     * With a single-object return Room keeps only the first row: the lowest post_id, paired with
     * its highest media_type item. Example: drafts 3 and 8, where post 3 holds types 1 and 2, give
     * post 3 with its type 2 item; no rows give null.
     */
    suspend fun getDraftPostEntityData(): DraftPostEntityData?

    @Query("SELECT post_media_item_id from post_media_items where id = :postMediaItemId")
    suspend fun getPostMediaItemLocalId(postMediaItemId: Long): Long?

    @Query("SELECT id FROM user_tags WHERE post_media_item_id = :postMediaItemLocalId AND username = :username")
    suspend fun getInstagramUserTagLocalId(postMediaItemLocalId: Long, username: String): Long?

    @Query("SELECT * FROM user_tags WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun getInstagramUserTagEntityList(postMediaItemLocalId: Long): List<InstagramPostUserTagEntity>

    @Query("SELECT * FROM user_tags WHERE post_media_item_id = :postMediaItemLocalId")
    fun getInstagramUserTagList(postMediaItemLocalId: Long): Flow<List<InstagramPostUserTagEntity>>

    @Query("SELECT * FROM user_tags")
    suspend fun getUserTagList(): List<InstagramPostUserTagEntity>

    @Query("SELECT boardID from pinterest_post_data where post_id = :postLocalId")
    fun getPinterestBoardID(postLocalId: Long): Flow<String?>

    @Query("SELECT location_id FROM instagram_post_data where post_id = :postLocalId")
    fun getInstagramPostLocationData(postLocalId: Long): Flow<InstagramLocationLocal>

    @Query("SELECT title FROM pinterest_post_data WHERE post_id = :postLocalId")
    suspend fun getPinterestTitle(postLocalId: Long): String?

    @Query("SELECT first_comment FROM instagram_post_data WHERE post_id = :postLocalId")
    suspend fun getInstagramPostFirstComment(postLocalId: Long): String?

    @Query("SELECT linkin_bio_post_id FROM instagram_post_data WHERE post_id = :postLocalId")
    suspend fun getInstagramPostLinkinBioId(postLocalId: Long): Long?

    @Query("SELECT linkin_bio_link_url FROM instagram_post_data WHERE post_id = :postLocalId")
    suspend fun getInstagramPostLinkinBioUrl(postLocalId: Long): String?

    @Query("SELECT autopublish FROM instagram_post_data WHERE post_id = :postLocalId")
    suspend fun getInstagramPostAutopublish(postLocalId: Long): Boolean?

    @Query("SELECT link_url FROM pinterest_post_data WHERE post_id = :postLocalId")
    suspend fun getPinterestLinkUrl(postLocalId: Long): String?

    @Query("SELECT * FROM croppables WHERE post_id = :postLocalId")
    suspend fun getCroppables(postLocalId: Long): List<CroppableEntity>

    /**
     * The subquery pairs each post of this profile and status with its media items, then each pair
     * joins every post_media_items row with the same media_localId; the alias hides the
     * instagram_post_data table, so columns come from posts.
     */
    @Query("SELECT instagram_post_data.* FROM (" +
            "SELECT posts.*, post_media_items.media_localId " +
            "FROM posts, post_media_items " +
            "WHERE " +
            "(posts.social_profile_id = :socialProfileId)" +
            " AND (post_status = :postStatus)" +
            " AND (posts.post_id = post_media_items.post_id)" +
            ") AS instagram_post_data, post_media_items " +
            "WHERE (instagram_post_data.media_localId = post_media_items.media_localId)")
    /**
     * Without DISTINCT a post appears once per matching post_media_items row; if two items share
     * media_localId 42, each post row carrying 42 is emitted twice.
     */
    fun getInstagramPostList(
        socialProfileId: Long,
        postStatus: Int,
    ): Flow<List<PostAndInstagramPostWithMediaItems>>

    @Query("SELECT * FROM tiktok_post_data WHERE post_id = :postLocalId")
    fun getTikTokPostData(postLocalId: Long): Flow<PostAndTikTokPostWithMediaItems>

    /**
     * Changes nothing when the post has no instagram_post_data row, since the UPDATE matches zero
     * rows.
     */
    @Query("UPDATE instagram_post_data SET autopublish = :isAutoPublish WHERE post_id = :postLocalId")
    suspend fun updateInstagramPostAutopublish(isAutoPublish: Boolean, postLocalId: Long)

    @Query("UPDATE pinterest_post_data SET title = :title WHERE post_id = :postLocalId")
    suspend fun updatePinterestTitle(title: String, postLocalId: Long)

    @Query("UPDATE instagram_post_data SET first_comment = :firstComment WHERE post_id = :postLocalId")
    suspend fun updateInstagramPostFirstComment(firstComment: String, postLocalId: Long)

    /**
     * Both columns are written together; passing null for both clears the link-in-bio pairing.
     */
    @Query("UPDATE instagram_post_data SET linkin_bio_post_id = :linkinBioPostId, linkin_bio_link_url = :linkinBioLinkUrl WHERE post_id = :postLocalId")
    suspend fun updateInstagramLinkinBioData(postLocalId: Long, linkinBioPostId: Long?, linkinBioLinkUrl: String?)

    /**
     * Each TikTok toggle writes one column by post_id; a post without a tiktok_post_data row is
     * left unchanged.
     */
    @Query("UPDATE tiktok_post_data SET allow_comments = :allowComments WHERE post_id = :postLocalId")
    suspend fun updateTikTokAllowComments(postLocalId: Long, allowComments: Boolean)

    @Query("UPDATE tiktok_post_data SET allow_duet = :allowDuet WHERE post_id = :postLocalId")
    suspend fun updateTikTokAllowDuet(postLocalId: Long, allowDuet: Boolean)

    @Query("UPDATE tiktok_post_data SET allow_stitch = :allowStitch WHERE post_id = :postLocalId")
    suspend fun updateTikTokAllowStitch(postLocalId: Long, allowStitch: Boolean)

    @Query("UPDATE tiktok_post_data SET autopublish = :isAutoPublish WHERE post_id = :postLocalId")
    suspend fun updateTikTokAutoPublish(postLocalId: Long, isAutoPublish: Boolean)

    @Query("UPDATE tiktok_post_data SET linkin_bio_post_id = :linkinBioPostId, linkin_bio_link_url = :linkinBioLinkUrl WHERE post_id = :postLocalId")
    suspend fun updateTikTokLinkinBioData(postLocalId: Long, linkinBioPostId: Long?, linkinBioLinkUrl: String?)

    @Query("UPDATE instagram_post_data SET share_to_feed = :shareToFeed WHERE post_id = :postLocalId")
    suspend fun updateShareToFeed(postLocalId: Long, shareToFeed: Boolean)

    /**
     * locationId may be null but locationName may not, so clearing a location still writes some
     * name string.
     */
    @Query("UPDATE instagram_post_data SET location_id = :locationId, location_name = :locationName WHERE post_id = :postLocalId")
    suspend fun updateInstagramPostLocation(locationId: String?, locationName: String, postLocalId: Long)

    @Query("UPDATE user_tags SET username = :username WHERE id = :userTagLocalId")
    suspend fun updateInstagramUserTagUsername(username: String, userTagLocalId: Long)

    /**
     * Blocking count on the calling thread; 0 when the post has no media items or does not exist.
     */
    @Query("SELECT COUNT(*) FROM post_media_items WHERE post_id = :postLocalId")
    fun getExistingMediaCount(postLocalId: Long): Int

    @Query("UPDATE instagram_post_data SET variant = :variantName WHERE post_id = :postLocalId")
    suspend fun updateInstagramPostVariant(variantName: String, postLocalId: Long)

    @Query("UPDATE facebook_post_data SET variant = :variantName WHERE post_id = :postLocalId")
    suspend fun updateFacebookPostVariant(variantName: String, postLocalId: Long)

    /**
     * Addressed by the media item's local key; passing null clears the alt text.
     */
    @Query("UPDATE post_media_items SET alttext = :altText WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun updatePostMediaItemAltTextValue(postMediaItemLocalId: Long, altText: String?)

    @Query("UPDATE post_media_items SET thumb_offset = :offset WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun updateVideoCoverPhoto(postMediaItemLocalId: Long, offset: Long)

    @Query("SELECT alttext FROM post_media_items WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun fetchAltText(postMediaItemLocalId: Long): String?

    @Query("UPDATE post_media_items SET alttext = :altText WHERE media_localId = :localId AND post_id = :postLocalId")
    suspend fun updateAltTextLocally(altText: String, localId: Long, postLocalId: Long)

    @Query("UPDATE pinterest_post_data SET link_url = :linkUrl WHERE post_id = :postLocalId")
    suspend fun updatePinterestPostLinkUrl(linkUrl: String?, postLocalId: Long)

    /**
     * Crop array and aspect ratio are written in one statement, so neither is changed without the
     * other; a null aspectRatio clears the stored ratio.
     */
    @Query("UPDATE post_media_items SET crop_array = :cropArray, crop_aspect_ratio = :aspectRatio WHERE post_media_item_id = :postMediaItemLocalId")
    suspend fun updatePostMediaItemCropArrayValue(cropArray: String, postMediaItemLocalId: Long, aspectRatio: Float?)

    @Query("UPDATE posts SET caption = :caption WHERE post_id = :postLocalId")
    suspend fun updatePostCaption(caption: String, postLocalId: Long)

    @Query("SELECT * FROM linkin_bio_post_links WHERE post_local_id = :postLocalId")
    suspend fun getLinkinBioPostDataLinksForPost(postLocalId: Long): List<LinkinBioPostDataLinkEntity>

    /**
     * Maps a remote link_id to the local id taken by deleteLinkinBioPostDataLink; null if that
     * link is not stored.
     */
    @Query("SELECT id FROM linkin_bio_post_links WHERE link_id = :linkId")
    suspend fun getLinkinBioPostDataLinkLocalId(linkId: Long): Long?

    @Query("UPDATE posts SET scheduled_date = :scheduledTime WHERE post_id = :postLocalId")
    suspend fun updatePostScheduledTime(scheduledTime: Long, postLocalId: Long)

    /**
     * board_id is required, while a null image URL or name clears that column.
     */
    @Query("UPDATE pinterest_post_data SET board_id = :boardId, board_image_url = :boardImageUrl, board_name = :boardName WHERE post_id = :postLocalId")
    suspend fun updatePinterestBoard(boardId: String, postLocalId: Long, boardImageUrl: String?, boardName: String?)

    /**
     * Sets profile and type in one statement. Example: a post stored with social_profile_id 0 and
     * moved to profile 12 drops out of the draft queries, which filter on 0.
     */
    @Query("UPDATE posts SET social_profile_id = :socialProfileId, post_type = :postType WHERE post_id = :postLocalId")
    suspend fun updatePostSocialProfileAndPostType(postLocalId: Long, socialProfileId: Long, postType: String)

}
