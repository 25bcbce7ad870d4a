package prompt

import app.prompt.PromptResult

/**
 * Told how a tap-target prompt (PromptDialog) ended: confirmed or cancelled.
 */
interface PromptListener {
    fun onPromptResult(state: PromptResult)
}
