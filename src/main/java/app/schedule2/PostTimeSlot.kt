/*
 * Holds a post's scheduled time and identifier as a value, with a mutable draft mark that
 * fromPublishable leaves false and toString shows as a Draft or TSlot prefix.
 */
package app.schedule2

import com.ralbelia.android.core.presentables.Publishable

data class PostTimeSlot(val scheduledTime: Long, val postId: Int, var draft: Boolean = false) {
	companion object {
		fun toTimeSlots(list: List<Publishable>): List<PostTimeSlot> = list.map { fromPublishable(it) }
		fun fromPublishable(post: Publishable): PostTimeSlot =
			PostTimeSlot(scheduledTime = post.scheduledTime, postId = post.identifier)
	}

	override fun toString(): String {
		val r = if (draft) {
			"Draft"
		} else {
			"TSlot"
		}
		return "$r(\tpostId=$postId,\tscheduledFor=$scheduledTime)"
	}
}
