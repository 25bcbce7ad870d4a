/*
 * Gives positional access to scheduled posts and Instagram items, plus counts and flags;
 * MixedPostList implements it, and the nullable getters allow positions without a post.
 */
package app.schedule2

import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface.Companion.Item
import com.ralbelia.android.core.presentables.Publishable

interface PostsSource {
	val scheduledCount: Int
	fun isModified(position: Int): Boolean
	fun isScheduled(position: Int): Boolean
	fun getInstagramPost(position: Int): Item?
	val itemCount: Int
	fun getScheduledPost(position: Int): Publishable?
	fun isEmpty(): Boolean
}
