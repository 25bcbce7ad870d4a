package app.prompt

import android.app.Activity
import prompt.PromptListener
import android.view.View
import androidx.fragment.app.FragmentActivity
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal

/**
 * The prompt dialog.
 *
 *
 * The dialog is configured to match the provided [PromptOptions].
 */
class PromptDialog private constructor(private val options: PromptOptions) : Prompt() {
    /**
     * Constructs a new [PromptDialog].
     *
     * @param activity A valid activity.
     * @param options  The prompt options.
     */
    
    constructor(activity: FragmentActivity, options: PromptOptions) : this(options) {
        // The primary constructor is private, so every dialog passes through here. That makes
        // promptBuilder initialized before show() can run.
        promptBuilder = MaterialTapTargetPrompt.Builder(activity)
    }

    /**
     * Assigned only in the secondary constructor; a fresh builder is made for each dialog.
     */
    private lateinit var promptBuilder: MaterialTapTargetPrompt.Builder

    /**
     * Configures the prompt builder from `options` and the given values.
     */
    private fun configure(
        icon: Int?,
        title: String,
        description: String,
        promptBackground: PromptBackground,
        promptFocal: PromptFocal
    ) {
        // The first target option that is set, and accepted by the builder, wins.
        options.outerColor?.let { promptBuilder.setTarget(it) }
            ?: options.target?.let { promptBuilder.setTarget(it) }
            ?: options.targetCoordinates?.let { promptBuilder.setTarget(it.first, it.second) }
            ?: throw IllegalArgumentException("Must set target")
        // Required values are applied in one chain. Background and focal shapes come from show(),
        // which has already rejected nulls.
        promptBuilder.setBackgroundColour(options.backgroundColor).setPrimaryText(title).setSecondaryText(description).setFocalColour(options.focalColor)
            .setPromptBackground(promptBackground)
            .setPromptFocal(promptFocal)
            .setAutoDismiss(options.isCancelable)
            .setAutoFinish(options.isTintTarget)
            .setPromptStateChangeListener { prompt, state -> onPromptAction(this, prompt, state) }

        // Set optional parameters.
        if (options.titleTextColor != null) {
            // titleTextColor is a mutable property, so it is read again here. If that read yields
            // null, configure returns early and the final builder call below is skipped.
            promptBuilder.setPrimaryTextColour(options.titleTextColor ?: return)
        }
        if (options.titleTextSize != null) {
            // Same re-read as titleTextColor: a null here also ends configure before the final
            // builder call.
            promptBuilder.setPrimaryTextSize(options.titleTextSize ?: return)
        }
        // The icon is optional; with no icon, nothing is passed to the builder for it.
        if (icon != null) {
            promptBuilder.setIcon(icon)
        }

        // Runs only after every required and optional value has been applied.
        promptBuilder.show()
    }

    /**
     * Maps the prompt state to a [PromptResult] and passes it to the listener.
     */
    private fun onPromptAction(dialog: PromptDialog, prompt: MaterialTapTargetPrompt, state: Int) {
        // Only states 4 and 6 reach the listener. Every other state returns without a callback.
        val result = when (state) {
            4 -> PromptResult.Confirmed
            6 -> PromptResult.Cancelled
            else -> return
        }
        // With no listener set, the result is dropped silently.
        dialog.options.listener?.onPromptResult(result)
    }

    /**
     * Checks the four required options in order and throws IllegalArgumentException for the first
     * one missing. The target is checked later, inside configure.
     */
    override fun show() {
        val title = options.title ?: throw IllegalArgumentException("Must set title")
        val description = options.description ?: throw IllegalArgumentException("Must set description")
        val promptBackground = options.promptBackground ?: throw IllegalArgumentException("Must set promptBackground")
        val promptFocal = options.promptFocal ?: throw IllegalArgumentException("Must set promptFocal")
        // The icon may be null; configure skips it in that case.
        configure(options.icon, title, description, promptBackground, promptFocal)
    }

    /**
     * The Builder to assist in constructing a [PromptDialog].
     */
    class Builder constructor(
        private val activity: Activity,
        private val options: PromptOptions = PromptOptions(activity)
    ) {
        /**
         * Builds and returns a new [PromptDialog] with configured options.
         * @return The dialog.
         */
        fun build(activity: FragmentActivity): Prompt = PromptDialog(activity, options)

        /**
         * Sets the [View] target for the prompt.
         * @param viewArg The target view.
         * @return Builder.
         */
        fun setView(viewArg: View): Builder = apply {
            // Of the three target options, only target has a public setter. outerColor is still
            // tried before it in configure.
            options.target = viewArg
        }

        /**
         * Sets the title of the prompt.
         * @param title The title.
         * @return Builder.
         */
        fun setTitle(title: String): Builder = apply {
            options.title = title
        }

        /**
         * Sets the description for the prompt.
         * @param description The description.
         * @return Builder.
         */
        fun setDescription(description: String): Builder = apply {
            options.description = description
        }

        /**
         * Sets the [Shape] for the prompt. The prompt may display as
         * a circle, a rectangle or a rounded rectangle.
         * @param shape The shape.
         * @return Builder.
         */
        fun setShape(shape: Shape): Builder = apply {
            // Exhaustive over the sealed Shape, so adding a shape without a case here will not
            // compile.
            options.promptBackground = when (shape) {
                Shape.Circle -> CirclePromptBackground()
                Shape.Rectangle -> RectanglePromptBackground()
                Shape.RoundedRectangle -> RectanglePromptBackground()
            }
        }

        /**
         * Sets the [FocalShape] for the prompt. The prompt focal can
         * be a circle.
         * @param shape The shape.
         * @return Builder.
         */
        fun setFocalShape(shape: FocalShape): Builder = apply {
            // FocalCircle is the only focal shape, so this always yields the same focal type.
            options.promptFocal = when (shape) {
                is FocalShape.FocalCircle -> CirclePromptFocal()
            }
        }

        /**
         * Sets the listener, to be notified of prompt results.
         * @param listener The listener.
         * @return Builder.
         */
        fun setListener(listener: PromptListener): Builder = apply {
            // Every dialog built from this Builder shares one options object, so a later setter
            // affects dialogs already built.
            options.listener = listener
        }
    }
}
