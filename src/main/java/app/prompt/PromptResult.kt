/*
 * The two outcomes a prompt listener can receive: confirmed or cancelled.
 */
package app.prompt

sealed class PromptResult {

    object Confirmed : PromptResult()
    object Cancelled : PromptResult()
}
