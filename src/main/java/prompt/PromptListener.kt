package prompt

import app.prompt.PromptResult

/**
 * Receives the outcome of a prompt shown by app.prompt.PromptDialog.
 */
interface PromptListener {
    fun onPromptResult(state: PromptResult)
}
