/*
 * Holds five texture drawable ids from R as public constants; the private constructor keeps the
 * class from being instantiated.
 */
package res;

import me.draviza.latergramme.R;

/** Textures of the image editor colour selector. */
public final class ColorRes {
    public static final int texture_1 = R.drawable.texture_1;
    public static final int texture_2 = R.drawable.texture_2;
    public static final int texture_3 = R.drawable.texture_3;
    public static final int texture_4 = R.drawable.texture_4;
    public static final int texture_5 = R.drawable.texture_5;

    private ColorRes() {
    }
}
