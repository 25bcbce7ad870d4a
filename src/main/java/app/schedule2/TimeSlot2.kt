package app.schedule2

import com.ralbelia.android.core.presentables.Publishable

/**
 * draft is a var but still part of equals and hashCode, so changing it changes equality.
 */
data class TimeSlot2(val scheduledTime: Long, val postId: Int, var draft: Boolean = false) {
	companion object {
		fun toTimeSlots(list: List<Publishable>): List<TimeSlot2> = list.map { fromPublishable(it) }
		/**
		 * draft always starts false here.
		 */
		fun fromPublishable(post: Publishable): TimeSlot2 =
			TimeSlot2(scheduledTime = post.scheduledTime, postId = post.identifier)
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
