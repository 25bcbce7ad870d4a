package resources;

import me.draviza.latergramme.R;

/** Padding of the image editor shape selector. */
public final class DimenRes {
    public static final int controlsPadding = R.dimen.shape_selector_padding;

    private DimenRes() {
    }
}
