package res;

import me.draviza.latergramme.R;

/** Colour palette of the image editor colour selector. */
public final class ArrayRes {
    public static final int palette = R.array.palette;

    private ArrayRes() {
    }
}
