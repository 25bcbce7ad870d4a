/*
 * Defines a sealed set of event values: five cases carry a SavedCaption, one carries a Throwable
 * and five are singleton objects, so a `when` over them can be exhaustive.
 */
package caption.edit

import com.ralbelia.android.core.caption.domain.model.SavedCaption

sealed class CaptionEditEvent {

    data class SavedCaptionCreated(
        val savedCaption: SavedCaption,
    ) : CaptionEditEvent()

    data class SavedCaptionInserted(
        val savedCaption: SavedCaption,
    ) : CaptionEditEvent()

    data class EditSavedCaption(
        val savedCaption: SavedCaption,
    ) : CaptionEditEvent()

    data class SavedCaptionEdited(
        val savedCaption: SavedCaption,
    ) : CaptionEditEvent()

    data class SavedCaptionDeleted(
        val savedCaption: SavedCaption,
    ) : CaptionEditEvent()

    /**
     * Throwable does not override equals, so two of these compare equal only when they wrap the
     * same exception instance.
     */
    data class SavedCaptionException(
        val exception: Throwable,
    ) : CaptionEditEvent()

    object Retried : CaptionEditEvent()

    object Loaded : CaptionEditEvent()

    object Opened : CaptionEditEvent()

    object Dismissed : CaptionEditEvent()

    object Cancelled : CaptionEditEvent()
}
