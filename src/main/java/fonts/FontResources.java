package fonts;

import me.draviza.latergramme.R;

/** Font the image editor starts with. */
public final class FontResources {
    public static final int DEFAULT_FONT_RES_ID = R.font.roboto;

    private FontResources() {
    }
}
