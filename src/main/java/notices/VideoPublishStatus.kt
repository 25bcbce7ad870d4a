/*
 * Maps status strings to enum values, and back through toString; unrecognised strings are logged
 * and become UnknownStatus.
 */
package notices

import com.ralbelia.android.core.errors.ExceptionHelper

//kotlin custom enum with string value

enum class VideoPublishStatus(private val text: String) {
    PublishFailed("PUBLISH_FAILED"),
    PublishComplete("PUBLISH_COMPLETE"),
    PubliclyAvailable("PUBLICLY_AVAILABLE"),
    NoLongerPubliclyAvailable("NO_LONGER_PUBLICLY_AVAILABLE"),
    Publishing("PUBLISHING"),
    Success("SUCCESS"),
    ProcessingFailed("PROCESSING_FAILED"),
    UnknownStatus(""),
    ;

    companion object {
        fun fromText(text: String) : VideoPublishStatus {
            return when (text) {
                PublishFailed.text -> PublishFailed
                PublishComplete.text -> PublishComplete
                PubliclyAvailable.text -> PubliclyAvailable
                NoLongerPubliclyAvailable.text -> NoLongerPubliclyAvailable
                // Publishing, Success, ProcessingFailed and the empty string all collapse to
                // UnknownStatus, so fromText never returns those three values.
                UnknownStatus.text, Publishing.text, Success.text, ProcessingFailed.text -> UnknownStatus
                else -> {
                    // Any other text, such as "DRAFT", is logged with its value and then treated
                    // as UnknownStatus instead of being thrown.
                    val e = Throwable("Invalid TikTokVideoStatus: '$text'")
                    ExceptionHelper.log(e)
                    UnknownStatus
                }
            }
        }
    }

    /**
     * Returns the raw status string, so fromText(x.toString()) gives back x for the first four
     * values and UnknownStatus.
     */
    override fun toString(): String {
       return text
    }
}
