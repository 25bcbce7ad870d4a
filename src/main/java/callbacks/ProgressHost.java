package callbacks;

/**
 * The activity that shows and hides the progress bar for its fragments.
 */
public interface ProgressHost {
    void showProgressBar();

    void hideProgressBar();
}
