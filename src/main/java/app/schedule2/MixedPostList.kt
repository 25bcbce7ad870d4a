/*
 * Puts scheduled posts first, at positions 0 until scheduledCount, and Instagram posts after them,
 * offset by scheduledCount; with 2 scheduled and 3 Instagram posts, position 3 reads
 * instagramPosts[1].
 */
package app.schedule2

import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface.Companion.Item
import com.ralbelia.android.core.presentables.Publishable

class MixedPostList(
	private val modifiedFlags: List<Boolean> = emptyList(),
	private val scheduledPosts: List<Publishable> = emptyList(),
	private val instagramPosts: List<Item> = emptyList(),
) : PostsSource {
	init {
		// Throws IllegalStateException on construction when the flag and post lists differ in
		// length.
		check(modifiedFlags.size == scheduledPosts.size) { "'modifiedFlags' and 'scheduledPosts' must have 1:1 relation" }
	}

	/**
	 * Must stay above itemCount, whose initializer calls isEmpty(); placed below it, this would
	 * still read false there and an empty list would report 0 items.
	 */
	private val emptyFlag = scheduledPosts.isEmpty() && instagramPosts.isEmpty()

	// With no posts at all, a single item is still reported
	override val itemCount: Int = if (!isEmpty()) scheduledPosts.size + instagramPosts.size else 1
	override val scheduledCount: Int = scheduledPosts.size

	override fun isModified(position: Int): Boolean = when {
		position < 0 -> false
		position >= scheduledCount -> false
		else -> modifiedFlags[position]
	}

	override fun isScheduled(position: Int) = position < scheduledCount

	override fun getInstagramPost(position: Int): Item? =
		instagramPosts.getOrNull(position - scheduledCount)

	override fun getScheduledPost(position: Int): Publishable? = scheduledPosts.getOrNull(position)

	override fun isEmpty(): Boolean = emptyFlag
}
