/*
 * Base type for prompts; subclasses such as PromptDialog implement show.
 */
package app.prompt

abstract class Prompt {
    
    abstract fun show()
}
