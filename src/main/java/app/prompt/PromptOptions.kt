package app.prompt

import android.app.Activity
import prompt.PromptListener
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.Pair

/**
 * Container for all options used to initialize a [PromptDialog].
 *
 * @param context The activity / context required for resource lookups.
 */
class PromptOptions(private val context: Activity) {
    /* The target to display the prompt around. */
    var outerColor: Int? = null
        /**
         * Private setter: only code inside PromptOptions can change this, and it stays null
         * otherwise.
         */
        private set
    /**
     * Publicly settable, and set by Builder.setView.
     */
    var target: View? = null

    /**
     * Private setter: it keeps its null default unless PromptOptions changes it.
     */
    var targetCoordinates: Pair<Float, Float>? = null
        private set

    /* The title for the prompt. */
    var title: String? = null

    /* The description for the prompt. */
    var description: String? = null

    /* The icon for the prompt. */
    var icon: Int? = null
        private set

    /* The text color for the title. */
    var titleTextColor: Int? = null
        private set

    /* The text size for the title. */
    var titleTextSize: Float? = null
        private set

    /* The shape of the background. */
    var promptBackground: uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground? = null

    /* The shape of the focal point. */
    var promptFocal: uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal? = null

    /* The listener to dispatch prompt results to. */
    var listener: PromptListener? = null

    /* The color for the background of the prompt. */
    var backgroundColor: Int = ContextCompat.getColor(context, PromptColors.background)
        /**
         * Resolved once, when the options are created, so the Activity must be able to resolve
         * resources by then.
         */
        private set

    /**
     * -1 is the initial value of each private radius field.
     */
    private var targetRadius: Int = -1

    private var outerRadius: Int = -1

    /* The color for the focal. */
    var focalColor: Int = ContextCompat.getColor(context, PromptColors.focal)
        /**
         * Like backgroundColor, this is read from resources once, at construction.
         */
        private set

    private var focalRadius: Int = -1

    /* Whether the prompt can be cancelled by the user. */
    var isCancelable: Boolean = true
        /**
         * Defaults to true and has a private setter, so configure receives true unless
         * PromptOptions changes it.
         */
        private set

    /* Whether to tint the target. */
    var isTintTarget: Boolean = true
        private set
}
