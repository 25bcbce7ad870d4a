/*
 * Exposes the attribute arrays of two custom widgets, and the index of each attribute within its
 * array, for reading with obtainStyledAttributes.
 */
package res;

import me.draviza.latergramme.R;

/** Styleables of the shared widgets. */
public final class Styleable {
    /**
     * Each index below is valid only in a TypedArray obtained with the array just above it.
     */
    public static final int[] NestedAppBarLayout = R.styleable.NestedAppBarLayout;
    public static final int NestedAppBarLayout_parentAppBarLayoutId = R.styleable.NestedAppBarLayout_parentAppBarLayoutId;
    public static final int[] EnhancedContentLoadingProgressBar = R.styleable.EnhancedContentLoadingProgressBar;
    public static final int EnhancedContentLoadingProgressBar_minDelayMs = R.styleable.EnhancedContentLoadingProgressBar_minDelayMs;
    public static final int EnhancedContentLoadingProgressBar_minShowTimeMs = R.styleable.EnhancedContentLoadingProgressBar_minShowTimeMs;

    private Styleable() {
    }
}
