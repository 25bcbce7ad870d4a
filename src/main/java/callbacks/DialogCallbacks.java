package callbacks;

/**
 * A base activity as the one that shows progress while its fragments and dialogs wait.
 */
public interface DialogCallbacks extends ProgressHost {
}
