package app.attrs;

import me.draviza.latergramme.R;

/** Styleable of AdditionalOptionLayout (0 disabled, 1 icon, 2 subtitle, 3 title). */
public final class StyleableAttrs {
    public static final int[] additionalOptionsLayout = R.styleable.AdditionalOptionLayout;

    private StyleableAttrs() {
    }
}
