package resources;

import me.draviza.latergramme.R;

/** Font of new text in the image editor. */
public final class FontResources {
    public static final int DEFAULT = R.font.roboto;

    private FontResources() {
    }
}
